package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.ContentDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.KeyboardSettingActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import layout.LatinLayoutInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The keyboard settings: the vibration switch and the Latin layout chosen there are stored where
 * the keyboard reads them (the app's settings store; the Latin layouts store its subtypes take their layout from).
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardSettingsTest {

    @Test
    fun vibrationAndLatinLayoutChosenInTheSettingsReachTheKeyboard() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // The Latin layouts the app's start writes once its licence is verified (MainActivity's initialProcess);
        // the licence stays shut here, so that step is taken as the start takes it.
        runBlocking { koin.get<LatinLayoutInteractor>().check() }
        // As the settings screen's row (and the keyboard's settings key) start it.
        Robolectric.buildActivity(KeyboardSettingActivity::class.java, Intent(app, KeyboardSettingActivity::class.java)).setup().use { controller ->
            val root = controller.get().window.decorView
            val vibration = app.getString(R.string.section_settings_vibration)
            awaitUntil(root) { row(root, R.id.rvSettingOptions, vibration) != null }
            row(root, R.id.rvSettingOptions, vibration)!!.performClick()
            awaitUntil(root) { runBlocking { !koin.get<ContentDao>().isKeyboardVibrationEnabled.first() } }
            assertEquals(false, runBlocking { koin.get<ContentDao>().isKeyboardVibrationEnabled.first() })
            // The row stays, switched off, so that vibration can be turned on again.
            val switch = row(root, R.id.rvSettingOptions, vibration)?.findViewById<CompoundButton>(R.id.switcher)
            assertEquals(false, switch?.isChecked)

            // The Latin layout row opens the layouts; QWERTZ is chosen and the screen left with its back button.
            row(root, R.id.rvSettingOptions, "QWERTY")!!.performClick()
            awaitUntil(root) { row(root, R.id.rvLatinLayout, "QWERTZ") != null }
            row(root, R.id.rvLatinLayout, "QWERTZ")!!.performClick()
            idle(root)
            (root.findViewById<View>(R.id.rvLatinLayout).parent as View).findViewById<View>(R.id.btnBack).performClick()
            // The finishing activity is paused by the system.
            controller.pause()
            // The keyboard's subtypes take the first enabled layout of this store (SubtypeManager).
            fun enabled() = runBlocking { koin.get<LatinLayoutInteractor>().getAll().first() }.filter { it.isEnabled }.map { it.latinLayoutName }
            awaitUntil(root) { enabled() == listOf("QWERTZ") }
            assertEquals(listOf("QWERTZ"), enabled())
        }
    }

    @Test
    fun theOpenSubScreenOutlivesARecreation() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<LatinLayoutInteractor>().check() }
        Robolectric.buildActivity(KeyboardSettingActivity::class.java, Intent(app, KeyboardSettingActivity::class.java)).setup().use { controller ->
            val root = controller.get().window.decorView
            awaitUntil(root) { row(root, R.id.rvSettingOptions, "QWERTY") != null }
            row(root, R.id.rvSettingOptions, "QWERTY")!!.performClick()
            awaitUntil(root) { row(root, R.id.rvLatinLayout, "QWERTZ") != null }
            // A rotation: the activity is made again from its saved state.
            controller.recreate()
            val newRoot = controller.get().window.decorView
            awaitUntil(newRoot) { row(newRoot, R.id.rvLatinLayout, "QWERTZ") != null }
            assertNotNull("the Latin layouts stay on screen after the recreation", row(newRoot, R.id.rvLatinLayout, "QWERTZ"))
            // Their back button leaves the settings, as it does without a recreation (back never pops the nav stack).
            (newRoot.findViewById<View>(R.id.rvLatinLayout).parent as View).findViewById<View>(R.id.btnBack).performClick()
            awaitUntil(newRoot) { controller.get().isFinishing }
            assertEquals(true, controller.get().isFinishing)
        }
    }

    @Test
    fun autoCapitalizationStaysReachableWithCorrectionVariantsOff() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(KeyboardSettingActivity::class.java, Intent(app, KeyboardSettingActivity::class.java)).setup().use { controller ->
            val root = controller.get().window.decorView
            val variants = app.getString(R.string.section_settings_correction_variants)
            val autoCorrection = app.getString(R.string.section_settings_auto_correction)
            awaitUntil(root) { row(root, R.id.rvSettingOptions, autoCorrection) != null }
            row(root, R.id.rvSettingOptions, variants)!!.performClick()
            // With the variants off the auto-correction row goes; auto-capitalization still applies, so its row stays.
            awaitUntil(root) { row(root, R.id.rvSettingOptions, autoCorrection) == null }
            assertEquals(null, row(root, R.id.rvSettingOptions, autoCorrection))
            assertNotNull(row(root, R.id.rvSettingOptions, app.getString(R.string.section_settings_auto_capitalization)))
        }
    }

    /** The row of the list [listId] that shows [text], as laid out on the screen. */
    private fun row(root: View, listId: Int, text: String): View? {
        val list = root.findViewById<RecyclerView>(listId) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }
    }

    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    private fun idle(root: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        root.measure(MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
    }

    private fun awaitUntil(root: View, condition: () -> Boolean) {
        for (i in 0 until 40) {
            idle(root)
            if (condition()) break
            Thread.sleep(100)
        }
        idle(root)
    }
}
