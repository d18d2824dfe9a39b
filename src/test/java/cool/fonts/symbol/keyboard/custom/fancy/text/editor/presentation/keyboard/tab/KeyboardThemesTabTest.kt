package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.keyboard.interactor.KeyboardThemeInteractor
import app.service.state.KeyboardEditorRepository
import app.state.RequestSource
import billing2.PremiumProduct
import cms.standin.CmsStandInServer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver.HostKeyStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.shownRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.service.startKeyboard
import keyboard.theme.KeyboardUserTheme
import keyboard.themes.ThemesAdapter
import keyboard.ui.model.KeyboardThemePreviewItemUi
import keyboard.ui.model.KeyboardUserThemePreviewItemUi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * On a later start the main screen opens on the keyboard themes tab, which shows the themes the app
 * downloaded from its content server (the CMS stand-in on this machine serves the theme "ocean"), and a tap on
 * a theme opens its preview.
 * A theme installed from the tab's previews is the one the keyboard draws, whether it is one of the
 * user's own themes or a catalog theme already on the device; so is one tapped in the keyboard's own themes panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class KeyboardThemesTabTest {

    @Test
    fun themesTabShowsTheDownloadedThemes() {
        val app = RuntimeEnvironment.getApplication()
        HostKeyStore.install()
        laterRunWithKeyboardChosen()
        val koin = GlobalContext.get()
        // A theme of the user's own, stored as the editor stores it: purple keys with yellow text.
        val purple = "#6A1B9A"
        val yellow = "#FFEB3B"
        runBlocking { koin.get<KeyboardEditorRepository>().applyEdit(userTheme("user_theme_purple", purple, yellow)) }

        CmsStandInServer().start().use { cms ->
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            ShadowChoreographer.setPaused(true)
            Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
                val activity = controller.get()
                var names = emptyList<String>()
                awaitUntil {
                    val tab = findTab(activity.supportFragmentManager.fragments)
                    names = tab?.previewsAdapter?.currentList.orEmpty()
                        .filterIsInstance<KeyboardThemePreviewItemUi>().filter { !it.isSkeleton }.map { it.name }
                    names.isNotEmpty()
                }
                println("themes shown: $names; asked of the CMS: ${cms.requests}")
                assertTrue("the themes tab shows the theme ocean: $names", "ocean" in names)

                // Tapping the theme's card opens its preview (the app's openKeyboardDetailsPreview with the theme's ids):
                // the card as the tab's adapter builds and binds it.
                val tab = findTab(activity.supportFragmentManager.fragments)!!
                val adapter = tab.previewsAdapter
                val item = adapter.currentList.indexOfFirst { it is KeyboardThemePreviewItemUi && it.name == "ocean" }
                val holder = adapter.createViewHolder(tab.binding.keyboardThemesList, adapter.getItemViewType(item))
                adapter.bindViewHolder(holder, item)
                holder.itemView.performClick()
                awaitUntil(settle = false) { activity.navController.currentDestination?.id == R.id.keyboardDetailsPreviewBottomSheetDialog }
                assertEquals(R.id.keyboardDetailsPreviewBottomSheetDialog, activity.navController.currentDestination?.id)

                // Bought, ocean is installed from its preview: downloaded and made the keyboard's theme.
                val ocean = adapter.currentList[item] as KeyboardThemePreviewItemUi
                find<KeyboardDetailsPreviewBottomSheetDialog>(activity.supportFragmentManager.fragments)!!.binding.ivClose.performClick()
                awaitUntil { activity.navController.currentDestination?.id != R.id.keyboardDetailsPreviewBottomSheetDialog }
                runBlocking { koin.get<RequestSource>().setInappItemPurchased(itemId = ocean.previewId, inappType = PremiumProduct.Keyboard) }
                install(activity, ocean.previewId)
                val (_, keyboard) = startKeyboard()
                fun keyColours() = keyboard.themeOf().let { it.resolve(Theme.Attr.KEY_BACKGROUND).color to it.resolve(Theme.Attr.KEY_LABEL).color }
                awaitUntil { keyColours().first == Color.parseColor("#006064") }
                assertEquals(Color.parseColor("#006064"), keyColours().first)

                // The user's theme installed from the tab: the keyboard draws its purple keys with yellow text.
                install(activity, "user_theme_purple")
                awaitUntil { keyboard.themeOf().keyboardTheme?.id == "user_theme_purple" && keyColours().first == Color.parseColor(purple) }
                assertEquals(Color.parseColor(purple) to Color.parseColor(yellow), keyColours())

                // Ocean, already on the device, installed again: the keyboard draws ocean's keys again.
                install(activity, ocean.previewId)
                awaitUntil { keyboard.themeOf().keyboardTheme?.id == ocean.previewId && keyColours().first == Color.parseColor("#006064") }
                assertEquals(Color.parseColor("#006064"), keyColours().first)

                // The same from the keyboard's own themes panel (the smartbar's themes button): the user's theme tapped
                // there is drawn, and then ocean, already on the device.
                val themesButton = keyboard.rootView.findViewById<SmartbarView>(R.id.smartbar_view).binding.ivKeyboardThemes
                val panel = keyboard.rootView.findViewById<ThemesBottomSheetView>(R.id.themesSheetView)
                tapInPanel(activity, themesButton, panel, "user_theme_purple")
                println("panel: user theme selected, keyboard draws ${keyboard.themeOf().keyboardTheme?.id} ${keyColours()}")
                awaitUntil { keyboard.themeOf().keyboardTheme?.id == "user_theme_purple" && keyColours().first == Color.parseColor(purple) }
                assertEquals(Color.parseColor(purple) to Color.parseColor(yellow), keyColours())
                tapInPanel(activity, themesButton, panel, ocean.previewId)
                println("panel: ocean selected, keyboard draws ${keyboard.themeOf().keyboardTheme?.id} ${keyColours()}")
                awaitUntil { keyboard.themeOf().keyboardTheme?.id == ocean.previewId && keyColours().first == Color.parseColor("#006064") }
                assertEquals(Color.parseColor("#006064"), keyColours().first)

                // The panel's close returns to the keys.
                touch(themesButton)
                touch(panel.binding.ivClose)
                awaitUntil { !panel.isShown }
                assertTrue("the panel closes and the keys show", !panel.isShown && keyboard.isShown)
            }
        }
    }

    /** Opens the keyboard's themes panel with its smartbar button and touches the theme's card in it, as the panel's list lays it out. */
    private fun tapInPanel(activity: MainActivity, themesButton: View, panel: ThemesBottomSheetView, id: String) {
        touch(themesButton)
        val adapter = panel.binding.rvThemes.adapter as ThemesAdapter
        awaitUntil { adapter.currentList.any { it.keyboardId.previewId == id } }
        touch(shownRow(activity, panel.binding.rvThemes, adapter.currentList.first { it.keyboardId.previewId == id }).itemView)
        awaitUntil { GlobalContext.get().get<KeyboardThemeInteractor>().selectedThemeId.value == id }
        assertEquals(id, GlobalContext.get().get<KeyboardThemeInteractor>().selectedThemeId.value)
    }

    /** Taps the theme's card in the tab and its preview's Install, then waits until it is the keyboard's theme. */
    private fun install(activity: MainActivity, id: String) {
        val tab = findTab(activity.supportFragmentManager.fragments)!!
        val adapter = tab.previewsAdapter
        val item = adapter.currentList.indexOfFirst {
            (it as? KeyboardThemePreviewItemUi)?.previewId == id || (it as? KeyboardUserThemePreviewItemUi)?.previewId == id
        }
        val holder = adapter.createViewHolder(tab.binding.keyboardThemesList, adapter.getItemViewType(item))
        adapter.bindViewHolder(holder, item)
        holder.itemView.performClick()
        var dialog: KeyboardDetailsPreviewBottomSheetDialog? = null
        awaitUntil(settle = false) {
            dialog = find(activity.supportFragmentManager.fragments)
            dialog?.view != null && dialog!!.viewModel.uiState.value.previewId == id && dialog!!.binding.tvInstall.isVisible
        }
        println("install $id from its preview")
        dialog!!.binding.tvInstall.performClick()
        awaitUntil {
            GlobalContext.get().get<KeyboardThemeInteractor>().selectedThemeId.value == id &&
                activity.navController.currentDestination?.id != R.id.keyboardDetailsPreviewBottomSheetDialog
        }
        assertEquals(id, GlobalContext.get().get<KeyboardThemeInteractor>().selectedThemeId.value)
    }

    private fun userTheme(id: String, keys: String, text: String) = KeyboardUserTheme(
        id = id, index = 1, previewPath = "", backgroundPath = "", originBackgroundPath = "", order = 0, name = "Purple",
        config = KeyboardThemeConfig(
            tintColor = text, accentColor = text, keyboardButtonBackgroundColor = keys,
            extraKeyboardButtonBackgroundColor = keys, firstGroupBackgroundColor = keys, firstGroupTintColor = text,
            secondGroupAccentColor = text, secondGroupBackgroundColor = keys, secondGroupTintColor = text,
            thirdGroupAccentColor = text, thirdGroupBackgroundColor = keys, thirdGroupTintColor = text,
            transcriptionBackgroundColor = keys, transcriptionTextColor = text, unlockBackgroundColor = keys,
            glideTrailBackgroundColor = text, unlockTextColor = text, backspaceButton = null, buttonAnimationURLs = emptyList(),
            emojiButton = null, extraSymbolsSetButtons = null, keyboardButtons = emptyList(),
        ),
    )

    private inline fun <reified T : Fragment> find(fragments: List<Fragment>): T? =
        all(fragments).filterIsInstance<T>().firstOrNull()

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    private fun findTab(fragments: List<Fragment>): KeyboardThemesTabFragment? {
        for (fragment in fragments) {
            if (fragment is KeyboardThemesTabFragment) return fragment
            findTab(fragment.childFragmentManager.fragments)?.let { return it }
        }
        return null
    }
}
