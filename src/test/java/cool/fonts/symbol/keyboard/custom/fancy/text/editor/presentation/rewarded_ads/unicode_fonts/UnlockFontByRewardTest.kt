package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.keyboard.layout.KeyboardScript
import app.main.MainTab
import app.state.Library
import app.state.Storage
import com.google.android.material.button.MaterialButton
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver.HostKeyStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.laterRunWithKeyboardChosen
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontsTab
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.onFontsTabWithFont
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.service.startKeyboard
import kotlinx.coroutines.flow.first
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A locked font's watch-ads card opens the rewarded unlock dialog. Offline, its watch button shows
 * the no-connection message over the dialog; online it asks for the rewarded ad, and as the ad network has none
 * (no fill) it stops its progress and shows the no-ads message: the font stays locked and no video counts as watched.
 * The keyboard's locked font opens the app on the same dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class UnlockFontByRewardTest {

    @Test
    fun rewardedUnlockWithNoAdTellsTheUserAndLeavesTheFontLocked() = onFontsTabWithFont("Script") { controller, tab ->
        val app = RuntimeEnvironment.getApplication()
        val activity = controller.get()
        val videos = GlobalContext.get().get<Storage>()
        val left = runBlocking { videos.getLeftUnlockUnicodeFontsRewardedVideoCount() }
        awaitUntil { tab.binding.inputLayout.lockedFontGroup.isVisible }

        // Robolectric's device has no network with internet: the watch button tells so, and the dialog stays.
        val dialog = openDialog(tab.binding.inputLayout.watchAdsCard::performClick) { activity.supportFragmentManager.fragments }
        touch(dialog.binding.tvButton)
        val alert = { ShadowDialog.getLatestDialog() as? AlertDialog }
        awaitUntil { alert()?.isShowing == true }
        val message = alert()!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.app_error_no_connection_dialog_unlock_unicode_fonts_for_video_description), message?.text.toString())
        alert()!!.dismiss()
        assertTrue("the reward dialog stays", find(activity.supportFragmentManager.fragments) === dialog)

        // Online: the button asks for the ad; the network has none, and the user is told so.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        touch(dialog.binding.tvButton)
        val noAds = app.getString(R.string.app_error_no_ads_dialog_unlock_unicode_fonts_for_video_description)
        awaitUntil { alert()?.isShowing == true && alert()!!.findViewById<TextView>(android.R.id.message)?.text.toString() == noAds }
        assertEquals(noAds, alert()?.findViewById<TextView>(android.R.id.message)?.text?.toString())
        assertFalse("the dialog's progress stops", dialog.binding.progress.isVisible)
        assertTrue(dialog.binding.tvButton.isVisible)
        assertEquals(left, runBlocking { videos.getLeftUnlockUnicodeFontsRewardedVideoCount() })
        assertFalse(fontsTab(activity)!!.viewModel.selectedFont.value!!.isUnlocked)
    }

    /** The keyboard's locked font: its "Watch video" button opens the app (the intent the keyboard starts) on this dialog. */
    @Test
    fun keyboardsLockedFontOpensTheRewardDialog() {
        val app = RuntimeEnvironment.getApplication()
        HostKeyStore.install()
        laterRunWithKeyboardChosen()
        val library = GlobalContext.get().get<Library>()
        runBlocking { library.load() }
        val (_, keyboard) = startKeyboard()
        library.select(runBlocking { library.allFonts().first() }.first { it.fontName == "Script" }.id, KeyboardScript.LTN)
        val title = app.getString(R.string.ime_banner_unlock_unicode_fonts_for_video_button_title)
        val watch = { buttons(keyboard.rootView).firstOrNull { it.isShown && it.text.startsWith(title) } }
        awaitUntil { watch() != null }
        watch()!!.performClick()
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            awaitUntil { find(activity.supportFragmentManager.fragments)?.binding?.tvButton?.text?.isNotEmpty() == true }
            assertEquals(R.id.unlockUnicodeFontsByRewardDialog, activity.navController.currentDestination?.id)
            assertEquals("keyboard_unicode_fonts", find(activity.supportFragmentManager.fragments)!!.viewModel.sourceName())

            // The dialog closed, a second Watch video while the app is open reaches it (its intent comes to the
            // open activity) on the same dialog; closed again, Back leaves the main screen: no second copy under it.
            touch(find(activity.supportFragmentManager.fragments)!!.binding.ivCloseButton)
            awaitUntil { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            watch()!!.performClick()
            awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
            controller.newIntent(shadowOf(app).nextStartedActivity)
            awaitUntil { find(activity.supportFragmentManager.fragments)?.binding?.tvButton?.text?.isNotEmpty() == true }
            assertEquals(R.id.unlockUnicodeFontsByRewardDialog, activity.navController.currentDestination?.id)
            touch(find(activity.supportFragmentManager.fragments)!!.binding.ivCloseButton)
            awaitUntil { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            // Back on the fonts tab goes to the first tab (TabsBackPressed); the next Back leaves the main screen.
            val tabs = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
                .filterIsInstance<MainTabsContainerFragment>().single()
            activity.onBackPressedDispatcher.onBackPressed()
            awaitUntil { tabs.childFragmentManager.findFragmentById(R.id.localFragmentsContainer)?.findNavController()?.currentDestination?.id == MainTab.KEYBOARDS.tabId }
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue("no second main screen", activity.isFinishing || activity.navController.currentDestination?.id != R.id.mainTabsContainerFragment)
        }
    }

    private fun buttons(view: View): List<MaterialButton> = when (view) {
        is MaterialButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openDialog(tap: () -> Boolean, fragments: () -> List<Fragment>): UnlockUnicodeFontsByRewardDialog {
        tap()
        awaitUntil { find(fragments())?.binding?.tvButton?.text?.isNotEmpty() == true }
        return find(fragments())!!
    }

    private fun find(fragments: List<Fragment>): UnlockUnicodeFontsByRewardDialog? {
        for (fragment in fragments) {
            if (fragment is UnlockUnicodeFontsByRewardDialog && fragment.view != null) return fragment
            find(fragment.childFragmentManager.fragments)?.let { return it }
        }
        return null
    }
}
