package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons

import ads.events.AdEvent
import ads.interactor.AdsInteractorImpl
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.ListAdapter
import app.binding.IconPacksTabFragment
import app.state.AdHost
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import java.lang.reflect.Proxy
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import ralvalia.RalvaLiaAdapter

/**
 * In the locked "Line Icons" pack the user unlocks the Camera icon by a rewarded ad (the rewarded ad's
 * SDK reports the reward); the icon stays unlocked when the pack is opened again, the others stay locked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class IconUnlockByRewardTest {

    @Test
    fun iconUnlockedByRewardStaysUnlockedWhenThePackOpensAgain() {
        val app = RuntimeEnvironment.getApplication()
        val ads = GlobalContext.get().get<AdHost>() as AdsInteractorImpl
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        inCatalog({}) { activity ->
            awaitUntil(activity) { activity.findViewById<android.view.View>(R.id.buttonIcons) != null }
            activity.findViewById<android.view.View>(R.id.buttonIcons)!!.performClick()

            var setup = openPack(activity)
            val camera = setup.installViewModel.stateFlow.value.items.first { it.analyticsName == "Camera" }
            assertFalse("the pack is locked: $camera", camera.isUnlocked)
            // The locked pack's unlock card names its price (the icons' coin price of the app's settings).
            assertTrue(setup.binding.unlockAllCard.isShown)
            assertEquals("Unlock all for 500 coins", setup.binding.balanceText.text.toString())
            // The rewarded ad's network has an ad from here on (the stand-in answers no fill, which would end the
            // unlock at once): each load, the app's own and its retries alike, answers "loaded" until the ad is
            // shown; the SDK then tells the app's listener, after the tap, that the user earned the reward, and a
            // load then answers nothing, so no answer can overwrite the reward before the app reads it.
            awaitUntil(activity) { ads.rewardedAd != null }
            val rewarded = ads.rewardedAd!!
            val listener = rewarded.javaClass.getDeclaredField("listener").apply { isAccessible = true }.get(rewarded) as MaxRewardedAdListener
            val network = rewarded.javaClass.getDeclaredField("ad").apply { isAccessible = true }.get(rewarded)
            var shown = false
            network.javaClass.getDeclaredField("listener").apply { isAccessible = true }.set(network, Proxy.newProxyInstance(
                MaxRewardedAdListener::class.java.classLoader, arrayOf(MaxRewardedAdListener::class.java)) { _, method, _ ->
                synchronized(network) { if (method.name == "onAdLoadFailed" && !shown) listener.onAdLoaded(stub(MaxAd::class.java)) }
            })
            rewarded.load()
            awaitUntil(activity) { ads.getUserIntent().value == AdEvent.Loaded }
            touch((shownRow(activity, setup.binding.iconsList, camera) as RalvaLiaAdapter.RalvaLiaViewHolder).binding.btnUnlock)
            awaitUntil(activity) { setup.installViewModel.pendingIcon == camera }
            synchronized(network) { shown = true; listener.onUserRewarded(stub(MaxAd::class.java), stub(MaxReward::class.java)) }
            awaitUntil(activity) { setup.installViewModel.stateFlow.value.items.any { it.analyticsName == "Camera" && it.isUnlocked } }

            // Back to the packs and into the pack again: a new screen reads what was unlocked.
            activity.navController.popBackStack()
            awaitUntil(activity) { findFragment<ObleNexSetupFragment>(activity) == null }
            setup = openPack(activity)
            val items = setup.installViewModel.stateFlow.value.items
            println("pack icons again: ${items.map { "${it.analyticsName} unlocked=${it.isUnlocked}" }}")
            assertTrue(items.first { it.analyticsName == "Camera" }.isUnlocked)
            assertFalse(items.first { it.analyticsName != "Camera" }.isUnlocked)
        }
    }

    /** Taps the pack's card and waits for its screen to show the pack's icons. */
    private fun openPack(activity: MainActivity): ObleNexSetupFragment {
        awaitUntil(activity) { packCard(activity) != null }
        val packs = findFragment<IconPacksTabFragment>(activity)!!.binding.recyclerView
        touch(shownRow(activity, packs, (packs.adapter as ListAdapter<*, *>).currentList[packCard(activity)!!]).itemView)
        awaitUntil(activity) { findFragment<ObleNexSetupFragment>(activity)?.installViewModel?.stateFlow?.value?.items.orEmpty().any { it.analyticsName == "Camera" } }
        return findFragment<ObleNexSetupFragment>(activity)!!
    }

    private fun <T> stub(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        when (method.returnType) {
            java.lang.Double.TYPE -> 0.0
            String::class.java -> ""
            MaxAdFormat::class.java -> MaxAdFormat.REWARDED
            else -> null
        }
    })
}
