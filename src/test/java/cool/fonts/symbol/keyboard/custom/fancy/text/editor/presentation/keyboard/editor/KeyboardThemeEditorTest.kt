package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.buttonpreset.ButtonPresetAdapter
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysFragment
import app.keyboard.interactor.KeyboardThemeInteractor
import app.keyboard.theme5.ThemeDraftRepository
import app.service.state.KeyboardEditorRepository
import colorpicker.withAlpha
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.NavigationEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 8: the keyboard themes tab's "create custom keyboard" opens the background step; with a cropped
 * photo (as the crop step leaves it in the cache) the editor opens by the app's own action, a key shape
 * is picked and the title saves: the theme is stored by the user themes repository and becomes the
 * keyboard's theme.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardThemeEditorTest {

    @Test
    fun editorSavesTheThemeAndTheKeyboardTakesIt() {
        val app = RuntimeEnvironment.getApplication()
        laterRunWithKeyboardChosen()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
            val activity = controller.get()
            val nav = activity.navController
            var tab: KeyboardThemesTabFragment? = null
            awaitUntil { tab = find(activity.supportFragmentManager.fragments); tab?.view != null }
            tab!!.binding.btnCreateCustomKeyboard.performClick()
            awaitUntil { nav.currentDestination?.id == R.id.keyboardThemeEditorSelectBackgroundFragment }

            // The crop step's output: a light photo in the cache, which the editor opens with.
            val photo = File(app.cacheDir, "cropped.png")
            val bitmap = Bitmap.createBitmap(90, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
            photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            nav.navigate(NavigationEvents.OpenThemeEditor(photo.absolutePath))

            // The keys page: pick the square key shape ("default 0"); it shows as selected once in the draft.
            fun shape(): View? {
                val rv = find<KeyboardThemeEditorKeysFragment>(activity.supportFragmentManager.fragments)
                    ?.view?.findViewById<RecyclerView>(R.id.rvKeyShapePresets) ?: return null
                return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull {
                    (rv.getChildViewHolder(it) as ButtonPresetAdapter.PresetViewHolder).currentPreview?.title == "default 0"
                }
            }
            awaitUntil { shape() != null }
            shape()!!.performClick()
            awaitUntil { shape()?.findViewById<View>(R.id.ivSelected)?.visibility == View.VISIBLE }
            // The key background transparency slider: the saved keys take the keyboard colour at that alpha.
            find<KeyboardThemeEditorKeysFragment>(activity.supportFragmentManager.fragments)!!.requireView()
                .findViewById<SeekBar>(R.id.sbKeyBgTransparency)!!.progress = 20
            val drafts = GlobalContext.get().get<ThemeDraftRepository>()
            awaitUntil { drafts.draftState.value.keyBgTransparency == 20 }
            val keyColor = drafts.draftState.value.keyboardColor!!.withAlpha(20)
            val editor = find<KeyboardThemeEditorFragment>(activity.supportFragmentManager.fragments)!!
            editor.requireView().findViewById<View>(R.id.titleText).performClick()
            awaitUntil { nav.currentDestination?.id != R.id.keyboardThemeEditorFragment }

            val koin = GlobalContext.get()
            val themes = runBlocking { koin.get<KeyboardEditorRepository>().loadEditor() }.getOrThrow()
            println("saved themes: $themes")
            assertEquals(1, themes.size)
            val saved = themes.single()
            assertEquals(0f, saved.config.keyRoundCornerValue)
            // The photo was moved out of the cache into the app's files; the preview was drawn.
            assertFalse(saved.backgroundPath.contains("/cache/"))
            assertTrue(File(saved.backgroundPath).exists())
            assertTrue(File(saved.previewPath).exists())
            assertEquals(saved.id, koin.get<KeyboardThemeInteractor>().selectedThemeId.value)
            assertEquals(keyColor, saved.config.keyboardButtonBackgroundColor)
            // The keyboard draws its keys from the theme file written for it.
            assertTrue(File(app.filesDir, "ime/theme/theme.json").readText().contains("\"background\": \"$keyColor\""))
        }
    }

    private inline fun <reified T : Fragment> find(fragments: List<Fragment>): T? =
        all(fragments).filterIsInstance<T>().firstOrNull()

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
