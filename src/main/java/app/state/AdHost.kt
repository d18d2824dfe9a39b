package app.state

import ads.events.AdErrorType
import ads.events.AdEvent
import ads.events.AdPlacementEvent
import ads.events.AdViewState
import ads.events.ToggleState
import android.app.Activity
import android.view.View
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's ads: the banner view, the rewarded teaser and rewarded ads, interstitials shown on
 * placement events; the suspending calls need a coroutine.
 */
interface AdHost {

    /** The rewarded teaser's view states (getAdteaser). */
    val events: StateFlow<AdViewState>
        get() = getAdteaser()

    fun start()
    fun refreshFirstInterstitialAd()
    fun getAdView(): View
    fun getAdteaser(): StateFlow<AdViewState>
    suspend fun loadAd(activity: Activity?, adPlacement: String)
    fun getLoadState(): SharedFlow<AdErrorType>
    fun resumeTeaser()
    fun stopTeaser()
    fun destroy()
    fun isReady(): Boolean
    fun isRewardedAdReady(): Boolean
    fun toggleVisibilityFlow(visible: Boolean)
    suspend fun dismissFlow()
    fun getUserIntent(): StateFlow<AdEvent>
    fun setTeaserPreference(placement: String)
    suspend fun triggerStateFlow(adTrigger: AdErrorType)
    fun observeAdAvailability(): StateFlow<ToggleState>
    suspend fun onPlacementChanged(placementEvent: AdPlacementEvent)

    fun resume() = resumeTeaser()
    fun setPlacement(placement: String) = setTeaserPreference(placement)
    suspend fun loadAd(type: AdErrorType) = triggerStateFlow(type)
}
