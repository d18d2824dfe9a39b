/*
 * Bridges MAX callbacks into a MutableStateFlow owned by the ad wrapper that built it. Each
 * callback overwrites the value, so collectors see only the latest state, and StateFlow does not
 * emit again when the new value equals the current one. Paid revenue goes to revenueListener,
 * which the wrapper's setListener fills in.
 */
package ads2

import ads.events.AdInteractionState
import app.ads5.toAdError
import app.ads5.toAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Turns AppLovin MAX callbacks into the app's AdInteractionState, and paid revenue into the
 * listener set through AdLoader.setListener (it receives the ad's AdSdkUnit).
 */
internal class MaxAdStateListener(
    val states: MutableStateFlow<AdInteractionState>,
) : MaxRewardedAdListener, MaxAdViewAdListener, MaxAdRevenueListener {
    /**
     * Null until setListener runs; revenue paid before then is dropped by the safe call.
     */
    var revenueListener: ((Any) -> Unit)? = null

    override fun onAdLoaded(ad: MaxAd) { states.value = AdInteractionState.Loaded(ad.toAdInfo()) }
    override fun onAdDisplayed(ad: MaxAd) { states.value = AdInteractionState.Displayed }
    override fun onAdHidden(ad: MaxAd) { states.value = AdInteractionState.Hidden }
    override fun onAdClicked(ad: MaxAd) { states.value = AdInteractionState.Clicked }
    /**
     * A load failure has no MaxAd; the ad unit id is ignored and only the error is kept.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        states.value = AdInteractionState.LoadFailed(error.toAdError())
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        states.value = AdInteractionState.DisplayFailed(error.toAdError())
    }
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) { states.value = AdInteractionState.UserRewarded }
    /**
     * Expanding or collapsing does not change the state.
     */
    override fun onAdExpanded(ad: MaxAd) = Unit
    override fun onAdCollapsed(ad: MaxAd) = Unit
    override fun onAdRevenuePaid(ad: MaxAd) { revenueListener?.invoke(ad.toAdInfo()) }
}
