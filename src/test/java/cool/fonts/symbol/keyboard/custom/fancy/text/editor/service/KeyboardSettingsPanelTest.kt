package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import interactor.Clipboard
import kotlinx.coroutines.runBlocking
import layout.LatinLayoutInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The keyboard's settings panel, opened from the smartbar: its Latin layout row opens the layouts, the
 * layout touched there is the keyboard's (its first row of letters), back returns to the settings and
 * close hides the panel over the keys.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class KeyboardSettingsPanelTest {

    @Test
    fun latinLayoutChosenInThePanelReachesTheKeys() {
        // The Latin layouts and keyboard languages the app's start writes once its licence is verified
        // (MainActivity's initialProcess, InitialProcessCoroutine).
        runBlocking {
            GlobalContext.get().get<LatinLayoutInteractor>().check()
            GlobalContext.get().get<Clipboard>().refresh()
        }
        val (_, keyboard) = startKeyboard()
        val root = keyboard.rootView
        val panel = root.findViewById<View>(R.id.keyboardSettingsView)
        fun firstRow() = keyViews(keyboard).take(6).joinToString("") { (it.key?.computedData?.code ?: 0).toChar().toString() }
        fun row(listId: Int, text: String) = panel.findViewById<RecyclerView>(listId).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { find(it) { v -> v is TextView && v.text.toString() == text } != null }
        }
        // The smartbar's click wrapper takes a tap once 500 ms have passed since its last one (none: 0), as on a device
        // long since started; Robolectric's clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("qwerty", firstRow())

        touch(root.findViewById(R.id.ivSettings))
        val latinLayout = root.context.getString(R.string.keyboard_settings_latin_layout)
        awaitUntil { row(R.id.rvSettingOptions, latinLayout) != null }
        touch(row(R.id.rvSettingOptions, latinLayout)!!)
        awaitUntil { row(R.id.rvLatinLayout, "QWERTZ")?.isShown == true }
        touch(row(R.id.rvLatinLayout, "QWERTZ")!!)
        awaitUntil { firstRow() == "qwertz" }
        assertEquals("qwertz", firstRow())

        touch(panel.findViewById(R.id.btnELBack))
        awaitUntil { panel.findViewById<View>(R.id.rvSettingOptions).isShown }
        touch(panel.findViewById(R.id.ivClose))
        assertFalse("the settings panel is closed", panel.isShown)
        assertTrue("the letter keys show", keyViews(keyboard).take(6).all { it.isShown && it.getGlobalVisibleRect(Rect()) })
    }

    @Test
    fun themesTabTouchedAfterSettingsIsTheOnlySelectedTab() {
        val (_, keyboard) = startKeyboard()
        val root = keyboard.rootView
        val settings = root.findViewById<View>(R.id.ivSettings)
        val themes = root.findViewById<View>(R.id.ivKeyboardThemes)
        // The smartbar's click wrapper takes a tap once 500 ms have passed since its last one (see above).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        touch(settings)
        awaitUntil { settings.isSelected }
        touch(themes)
        awaitUntil { themes.isSelected }
        assertFalse("the settings tab is no longer selected once the themes tab is", settings.isSelected)
    }
}
