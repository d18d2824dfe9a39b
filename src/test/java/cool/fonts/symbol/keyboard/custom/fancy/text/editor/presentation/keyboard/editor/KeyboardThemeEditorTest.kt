package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.View.MeasureSpec
import android.widget.SeekBar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.buttonpreset.ButtonPresetAdapter
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysFragment
import app.keyboard.interactor.KeyboardThemeInteractor
import app.keyboard.theme5.ThemeDraftRepository
import app.service.state.KeyboardEditorRepository
import colorpicker.ThemeColor
import colorpicker.withAlpha
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.inMainTabs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.SelectBackgroundItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorBackgroundCropFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.service.keyViews
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.service.startKeyboard
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The keyboard themes tab's "create custom keyboard" opens the background step, which lists the
 * preset backgrounds; a photo picked from the gallery is cropped and the editor opens with it; a preset
 * key template and a key text colour are picked and the title saves: the theme is stored by the user
 * themes repository and becomes the keyboard's theme.
 * The keyboard then draws the theme's photo behind its keys.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class KeyboardThemeEditorTest {

    @Test
    fun editorSavesTheThemeAndTheKeyboardTakesIt() {
        val app = RuntimeEnvironment.getApplication()
        inMainTabs { activity ->
            val nav = activity.navController
            var tab: KeyboardThemesTabFragment? = null
            awaitUntil { tab = find(activity.supportFragmentManager.fragments); tab?.view != null }
            touch(tab!!.binding.btnCreateCustomKeyboard)
            awaitUntil { nav.currentDestination?.id == R.id.keyboardThemeEditorSelectBackgroundFragment }

            // The background step lists the bundled preset backgrounds (assets/keyboard_templates) after the gallery.
            val select = find<KeyboardThemeEditorSelectBackgroundFragment>(activity.supportFragmentManager.fragments)!!
            awaitUntil { select.sectionAdapter.currentList.size > 1 }
            val presets = select.sectionAdapter.currentList.filterIsInstance<SelectBackgroundItem.SectionItemsUi>().single()
            assertEquals("Colors", presets.tag)
            assertEquals(listOf("colors/ocean", "colors/sunset"), presets.list.map { it.id }.sorted())

            // The gallery: the user picks a photo, which the picker hands back as a content:// uri.
            val photo = File(app.cacheDir, "picked/photo.png").apply { parentFile!!.mkdirs() }
            val bitmap = Bitmap.createBitmap(90, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
            photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            touch(select.requireView().findViewById<RecyclerView>(R.id.rvSections).findViewHolderForAdapterPosition(0)!!.itemView)
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(app, app.getString(R.string.name_file_provider), photo)))

            // The crop step shows the photo; Next crops it and the editor opens with the cropped picture.
            awaitUntil { nav.currentDestination?.id == R.id.keyboardThemeEditorBackgroundCropFragment }
            val crop = find<KeyboardThemeEditorBackgroundCropFragment>(activity.supportFragmentManager.fragments)!!
            awaitUntil { crop.binding.imageCropView.imageView.drawable != null && crop.binding.imageCropView.cropRect != null }
            touch(crop.binding.tvNextButton)
            awaitUntil { nav.currentDestination?.id == R.id.keyboardThemeEditorFragment }

            // The keys page: pick the bundled key template ("classic"); it shows as selected once in the draft.
            fun shape(): View? {
                val rv = find<KeyboardThemeEditorKeysFragment>(activity.supportFragmentManager.fragments)
                    ?.view?.findViewById<RecyclerView>(R.id.rvKeyShapePresets) ?: return null
                return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull {
                    (rv.getChildViewHolder(it) as ButtonPresetAdapter.PresetViewHolder).currentPreview?.title == "classic"
                }
            }
            awaitUntil { shape() != null }
            touch(shape()!!)
            awaitUntil { shape()?.findViewById<View>(R.id.ivSelected)?.visibility == View.VISIBLE }
            // The key text colour: golden poppy.
            val keys = find<KeyboardThemeEditorKeysFragment>(activity.supportFragmentManager.fragments)!!.requireView()
            touch(keys.findViewById<View>(R.id.selectorTextColor).findViewWithTag(ThemeColor.GOLDEN_POPPY))
            // The key background transparency slider, tapped in its middle: the saved keys take the keyboard colour at that alpha.
            touch(keys.findViewById<SeekBar>(R.id.sbKeyBgTransparency)!!)
            val drafts = GlobalContext.get().get<ThemeDraftRepository>()
            awaitUntil { drafts.draftState.value.keyBgTransparency == 50 && drafts.draftState.value.textColor == ThemeColor.GOLDEN_POPPY }
            val keyColor = drafts.draftState.value.keyboardColor!!.withAlpha(50)
            val editor = find<KeyboardThemeEditorFragment>(activity.supportFragmentManager.fragments)!!
            touch(editor.requireView().findViewById(R.id.titleText))
            awaitUntil { nav.currentDestination?.id != R.id.keyboardThemeEditorFragment }

            val koin = GlobalContext.get()
            val themes = runBlocking { koin.get<KeyboardEditorRepository>().loadEditor() }.getOrThrow()
            println("saved themes: $themes")
            assertEquals(1, themes.size)
            val saved = themes.single()
            assertEquals("file:///android_asset/keyboard_templates/buttons/classic", saved.config.rootButtonResourcePath)
            assertEquals("resources/buttons_resources/key.webp", saved.config.keyboardButtons.first().first().backgroundImageName)
            assertEquals(ThemeColor.GOLDEN_POPPY.hexValue, saved.config.tintColor)
            // The cropped photo was moved out of the cache into the app's files; the preview was drawn.
            assertFalse(saved.backgroundPath.contains("/cache/"))
            assertTrue(File(saved.backgroundPath).exists())
            assertTrue(File(saved.previewPath).exists())
            assertEquals(saved.id, koin.get<KeyboardThemeInteractor>().selectedThemeId.value)
            assertEquals(keyColor, saved.config.keyboardButtonBackgroundColor)
            // The keyboard draws its keys from the theme file written for it.
            val imeTheme = File(app.filesDir, "ime/theme/theme.json").readText()
            assertTrue(imeTheme.contains("\"background\": \"$keyColor\""))
            assertTrue(imeTheme.contains("\"foreground\": \"${ThemeColor.GOLDEN_POPPY.hexValue}\""))

            // Opened on an editor, the keyboard draws the photo behind its keys: between the first two keys lies
            // the photo's grey, not the white of a bare window.
            val (_, keyboard) = startKeyboard()
            val root = keyboard.rootView
            val (first, second) = keyViews(keyboard)
            fun behindKeys(): Int {
                // The keyboard's window laid out on the phone's screen (the tests' choreographer stays paused) and drawn.
                val screen = root.resources.displayMetrics
                root.measure(MeasureSpec.makeMeasureSpec(screen.widthPixels, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(screen.heightPixels, MeasureSpec.AT_MOST))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
                val at = IntArray(2).also { keyboard.getLocationInWindow(it) }
                return drawn.getPixel(at[0] + (first.right + second.left) / 2, at[1] + (first.top + first.bottom) / 2)
            }
            awaitUntil { behindKeys() == Color.LTGRAY }
            assertEquals(String.format("#%08X", Color.LTGRAY), String.format("#%08X", behindKeys()))
        }
    }

    private inline fun <reified T : Fragment> find(fragments: List<Fragment>): T? =
        all(fragments).filterIsInstance<T>().firstOrNull()

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
