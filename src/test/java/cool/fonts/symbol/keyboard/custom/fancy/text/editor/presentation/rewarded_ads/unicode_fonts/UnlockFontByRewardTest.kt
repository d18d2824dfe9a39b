package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.state.Storage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontsTab
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.onFontsTabWithFont
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 14: a locked font's watch-ads card opens the rewarded unlock dialog. Offline, its watch button closes
 * the dialog (the no-connection event); online it asks for the rewarded ad and waits with its progress
 * shown, and as no ad loads here no reward comes: the font stays locked and no video counts as watched.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockFontByRewardTest {

    @Test
    fun rewardedUnlockWithNoAdLeavesTheFontLocked() = onFontsTabWithFont("Script") { controller, tab ->
        val app = RuntimeEnvironment.getApplication()
        val activity = controller.get()
        val videos = GlobalContext.get().get<Storage>()
        val left = runBlocking { videos.getLeftUnlockUnicodeFontsRewardedVideoCount() }
        awaitUntil { tab.binding.inputLayout.lockedFontGroup.isVisible }

        // Robolectric's device has no network with internet: the dialog closes on the watch button.
        var dialog = openDialog(tab.binding.inputLayout.watchAdsCard::performClick) { activity.supportFragmentManager.fragments }
        dialog.binding.tvButton.performClick()
        awaitUntil { activity.navController.currentDestination?.id != R.id.unlockUnicodeFontsByRewardDialog }
        assertNull(find(activity.supportFragmentManager.fragments))

        // Online: the button asks for the ad and the dialog waits for it.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        dialog = openDialog(fontsTab(activity)!!.binding.inputLayout.watchAdsCard::performClick) { activity.supportFragmentManager.fragments }
        dialog.binding.tvButton.performClick()
        awaitUntil { false }
        assertTrue("the dialog shows its progress", dialog.binding.progress.isVisible)
        assertFalse(dialog.binding.tvButton.isVisible)
        assertEquals(left, runBlocking { videos.getLeftUnlockUnicodeFontsRewardedVideoCount() })
        assertFalse(fontsTab(activity)!!.viewModel.selectedFont.value!!.isUnlocked)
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
