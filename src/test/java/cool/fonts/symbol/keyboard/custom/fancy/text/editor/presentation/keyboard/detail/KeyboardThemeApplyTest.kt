package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail

import android.graphics.drawable.ColorDrawable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.font2.FontLocalDataSource
import app.keyboard.interactor.KeyboardThemeInteractor
import app.state.RequestSource
import app.state.ScreenController
import billing2.PremiumProduct
import cms.standin.CmsStandInServer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver.HostKeyStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.service.startKeyboard
import keyboard.ui.model.KeyboardThemePreviewItemUi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * A locked theme of the keyboard themes tab (the CMS stand-in's "ocean") is unlocked with coins in
 * its preview and applied from the preview's install button: the tab downloads it into the database,
 * stores it as the keyboard's theme, and the keyboard then draws with it,
 * its smartbar included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class KeyboardThemeApplyTest {

    @Test
    fun coinsUnlockThePreviewAndInstallMakesItTheKeyboardsTheme() {
        val app = RuntimeEnvironment.getApplication()
        HostKeyStore.install()
        laterRunWithKeyboardChosen()
        val koin = GlobalContext.get()

        CmsStandInServer().start().use {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            ShadowChoreographer.setPaused(true)
            Robolectric.buildActivity(MainActivity::class.java, launch).setup().use { controller ->
                val activity = controller.get()
                var ocean: KeyboardThemePreviewItemUi? = null
                awaitUntil {
                    ocean = find<KeyboardThemesTabFragment>(activity.supportFragmentManager.fragments)?.previewsAdapter
                        ?.currentList.orEmpty().filterIsInstance<KeyboardThemePreviewItemUi>().firstOrNull { it.name == "ocean" }
                    ocean != null
                }
                val id = ocean!!.previewId
                // Locked until bought: the user holds just the theme's coin price.
                val coins = koin.get<ScreenController>()
                val price = runBlocking { coins.getKeyboardsCoinsValue().also { coins.updateCoinsBalance(it) } }

                // The card as the tab's adapter builds and binds it opens the preview.
                val tab = find<KeyboardThemesTabFragment>(activity.supportFragmentManager.fragments)!!
                val adapter = tab.previewsAdapter
                val item = adapter.currentList.indexOf(ocean)
                val holder = adapter.createViewHolder(tab.binding.keyboardThemesList, adapter.getItemViewType(item))
                adapter.bindViewHolder(holder, item)
                holder.itemView.performClick()
                // The preview shows the theme locked: its coin price and the watch-ads button, no install.
                var dialog: KeyboardDetailsPreviewBottomSheetDialog? = null
                awaitUntil(settle = false) {
                    dialog = find(activity.supportFragmentManager.fragments)
                    dialog?.view != null && dialog!!.binding.clCoins.isVisible && dialog!!.viewModel.uiState.value.previewId == id
                }
                val preview = dialog!!.binding
                assertEquals("$price coins", preview.tvCoinsText.text.toString())
                assertEquals(app.getString(R.string.unlock_free_with_reward_ads), preview.tvWatchAds.text.toString())
                assertFalse(preview.tvInstall.isVisible)
                // Unlocking with coins spends them and stores the purchase; then Install stands and applies it.
                touch(preview.clCoins)
                awaitUntil(settle = false) { preview.tvInstall.isVisible }
                assertEquals(app.getString(R.string.keyboard_install), preview.tvInstall.text.toString())
                assertFalse(preview.tvWatchAds.isVisible)
                assertEquals(0, coins.getBalanceFlow().value)
                assertTrue(runBlocking { koin.get<RequestSource>().isPurchased(id, PremiumProduct.Keyboard) })
                touch(preview.tvInstall)
                val themes = koin.get<KeyboardThemeInteractor>()
                awaitUntil { themes.selectedThemeId.value == id }

                assertEquals(id, themes.selectedThemeId.value)
                val stored = runBlocking { koin.get<FontLocalDataSource>().deleteFont(id) }
                assertEquals("#006064", stored?.config?.keyboardButtonBackgroundColor)
            }
        }
        // The keyboard, started as the system starts it, draws with the applied theme.
        val (_, keyboard) = startKeyboard()
        awaitUntil { keyboard.themeOf().keyboardTheme != null }
        println("keyboard theme: ${keyboard.themeOf().keyboardTheme}")
        assertEquals("#006064", keyboard.themeOf().keyboardTheme?.config?.keyboardButtonBackgroundColor)
        // Its bars follow the theme too: the smartbar's panel takes the theme's item colour.
        val panel = keyboard.rootView.findViewById<SmartbarView>(R.id.smartbar_view).binding.root
        val itemColour = keyboard.themeOf().resolve(Theme.Key.customItemTint).color
        awaitUntil { (panel.background as? ColorDrawable)?.color == itemColour }
        assertEquals(itemColour, (panel.background as? ColorDrawable)?.color)
    }

    private inline fun <reified T : Fragment> find(fragments: List<Fragment>): T? =
        all(fragments).filterIsInstance<T>().firstOrNull()

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
