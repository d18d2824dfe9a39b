/*
 * Collects an interstitial's states for as long as the calling coroutine runs, reloading the ad
 * after a failed load, a failed display or a hide. Starts and completed views are reported as user
 * segments keyed by the tab's screen name. On Hidden, the placement's level in
 * interstitialEventsRepository is also set to 1.
 */
package ads.interactor

import timber.log.Timber

import ads.events.AdInteractionState
import app.ads5.TypedAd
import analytics.events.InterstitialVideoStartEvent
import analytics.events.InterstitialVideoWatchedEvent

suspend fun collectInterstitialAdUnitEvents(ad: TypedAd, interactor: AdsInteractorImpl) {
    ad.adStateFlow.collect { state ->
        val analytic = interactor.analytic
        Timber.d("[AdsFlow] interstitial(${ad.hashCode()}) event=$state")
        when (state) {
            is AdInteractionState.LoadFailed -> ad.load()
            AdInteractionState.Displayed -> {
                ad.getType()?.let { tab ->
                    val screen = tab.tabScreenName() ?: return@let
                    analytic.setUserSegment(InterstitialVideoStartEvent(screen))
                }
            }

            is AdInteractionState.DisplayFailed -> ad.load()

            AdInteractionState.Hidden -> {
                ad.load()
                // return@collect only skips the rest of this state; the collection continues with
                // the next one.
                val placement = ad.getType() ?: return@collect
                interactor.interstitialEventsRepository.setLevel(placement, 1)
                val screen = placement.tabScreenName() ?: return@collect
                analytic.setUserSegment(InterstitialVideoWatchedEvent(screen))
            }

            else -> {}
        }
    }
}
