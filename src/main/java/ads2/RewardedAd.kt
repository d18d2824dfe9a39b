package ads2

import ads.events.AdInteractionState
import android.app.Activity
import android.content.Context
import app.ads5.ShowableAd
import ads.standin.NoFillRewardedAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * AppLovin MAX rewarded video, through its stand-in (stubs/ads/standin: no fill). It starts Hidden, so
 * the first collector loads it; showAd shows it only when loaded. The activity is kept for the SDK only.
 */
class RewardedAd(context: Context, private val activity: Activity?, adUnitId: String) : ShowableAd {
    private val states = MutableStateFlow<AdInteractionState>(AdInteractionState.Hidden)
    private val listener = MaxAdStateListener(states)
    private val ad = NoFillRewardedAd(adUnitId).apply {
        setListener(listener)
        setRevenueListener(listener)
    }

    override val adStateFlow: StateFlow<AdInteractionState> = states

    override fun isReady(): Boolean = ad.isReady

    override fun setListener(listener: (Any) -> Unit) { this.listener.revenueListener = listener }

    override fun load() = ad.loadAd()

    override fun hasAdUnit(adUnit: String): Boolean = ad.adUnitId == adUnit

    override fun showAd(activity: Activity, showTo: String): Boolean {
        if (!ad.isReady) return false
        ad.showAd(showTo, activity)
        return true
    }
}
