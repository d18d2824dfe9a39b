/*
 * Loads MAX native ads and publishes two flows: adStateFlow for interaction states and stateFlow
 * for the rendered view. The anonymous native listener sets both flows, while the shared
 * MaxAdStateListener is used here only for revenue. The last loaded MaxAd is kept so it can be
 * freed when replaced or on destroy. Loading starts in the constructor; hasAdUnit sets the
 * placement and reloads.
 */
package ads2

import ads.events.AdErrorType
import ads.events.AdInteractionState
import ads.events.AdViewState
import android.content.Context
import app.ads5.DestroyableRewardedAd
import app.ads5.toAdError
import app.ads5.toAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * AppLovin MAX native ad (the "teaser"): [stateFlow] gives the rendered view once loaded. It starts
 * loading when built; hasAdUnit sets the placement and loads again.
 */
class NativeAd(context: Context, adUnitId: String) : DestroyableRewardedAd {
    private val states = MutableStateFlow<AdInteractionState>(AdInteractionState.Hidden)
    private val viewStates = MutableStateFlow<AdViewState>(AdViewState.Hidden)
    private val listener = MaxAdStateListener(states)
    private var loadedAd: MaxAd? = null
    private val loader = MaxNativeAdLoader(adUnitId, context).apply {
        setRevenueListener(listener)
        setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                // The previous ad is destroyed before being replaced, so at most one loaded ad is
                // held.
                loadedAd?.let { destroy(it) }
                loadedAd = ad
                states.value = AdInteractionState.Loaded(ad.toAdInfo())
                // A load without a view is Loaded for adStateFlow but LoadFailed with UNKNOWN for
                // the view flow.
                viewStates.value = view?.let { AdViewState.Loaded(it) } ?: AdViewState.LoadFailed(AdErrorType.UNKNOWN)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                states.value = AdInteractionState.LoadFailed(error.toAdError())
                viewStates.value = AdViewState.LoadFailed(error.toAdError())
            }

            override fun onNativeAdClicked(ad: MaxAd) { states.value = AdInteractionState.Clicked }
        })
        loadAd()
    }

    val stateFlow: StateFlow<AdViewState> = viewStates

    override val adStateFlow: StateFlow<AdInteractionState> = states

    /**
     * Only destroy clears loadedAd, so after one success this stays true through later load
     * failures.
     */
    override fun isReady(): Boolean = loadedAd != null

    override fun setListener(listener: (Any) -> Unit) { this.listener.revenueListener = listener }

    override fun load() = loader.loadAd()

    override fun hasAdUnit(adUnit: String): Boolean {
        loader.placement = adUnit
        loader.loadAd()
        // loadAd returns before the new ad arrives, so the result reflects the ad loaded before
        // this call.
        return isReady()
    }

    override fun destroy() {
        // The loaded ad is freed before the loader itself, and the view flow returns to Hidden.
        loadedAd?.let { loader.destroy(it) }
        loadedAd = null
        loader.destroy()
        viewStates.value = AdViewState.Hidden
    }
}
