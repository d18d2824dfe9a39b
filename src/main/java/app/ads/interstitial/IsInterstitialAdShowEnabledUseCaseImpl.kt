/*
 * Decides whether an interstitial shows for a placement event. The event must be in the A/B
 * state's event set and have a remote entry with a nonzero showEachTime. Below that limit the
 * per-event level is only incremented; at or above it, ThrottlingTimeAdsUseCase decides. The
 * lastEvent field keeps state between calls.
 */
package app.ads.interstitial

import ads.events.AdPlacementEvent
import app.garmelix.callbacks.ValueAccessor
import logging.AppLogger
import app.service.state.ServiceEventListener
import app.service.state.ServiceStateHandler
import ui.focus.wrapAsyncError

class IsInterstitialAdShowEnabledUseCaseImpl(
    private val adsRemoteConfigRepository: ServiceEventListener,
    private val interstitialEventsRepository: ValueAccessor,
    private val abTestRepository: ServiceStateHandler,
    private val throttlingTimeAdsUseCase: ThrottlingTimeAdsUseCase,
) : IsInterstitialAdShowEnabledUseCase {

    private var lastEvent: AdPlacementEvent? = null

    override suspend fun shouldShow(event: AdPlacementEvent?): Boolean {
        event ?: return false
        if (abTestRepository.resolveState().events.contains(event)) {
            return wrapAsyncError("[AdsFlow] Failed fetching info about interstitial showing", false) {
                // The remote entry is found by nameEvent; a missing entry or a null showEachTime
                // gives false.
                val showEachTime = (adsRemoteConfigRepository.onEvent().find { it.nameEvent == event.nameEvent }
                    ?: return@wrapAsyncError false).also {
                    AppLogger.log("[AdsFlow] interstitial remote value=$it")
                }.showEachTime ?: return@wrapAsyncError false
                when (showEachTime) {
                    // A limit of 0 turns the event off: no level is changed and lastEvent is not
                    // updated.
                    0L -> false
                    else -> {
                        val countShow = interstitialEventsRepository.getLevel(event)
                        // A different previous scroll event gets its counter set back to 1.
                        lastEvent?.takeIf { it.nameEvent.endsWith(EVENT_AD_SCROLL) && it != event }
                            ?.let { interstitialEventsRepository.setLevel(it, 1) }
                        lastEvent = event
                        AppLogger.log("[AdsFlow] countShow=$countShow, lastEvent=$lastEvent, event=$event")
                        // Below the remote limit the occurrence is only counted; at the limit throttling decides.
                        if (countShow < showEachTime) {
                            // Example with showEachTime = 3 and a stored level of 1: two calls
                            // store 2 and 3 and return false. The third call reaches the limit and
                            // asks throttling, and that path leaves the level unchanged.
                            interstitialEventsRepository.setLevel(event, countShow + 1)
                            false
                        } else {
                            throttlingTimeAdsUseCase.isAllowed(System.currentTimeMillis())
                        }
                    }
                }
            }
        }
        // Events outside the A/B state's set are never shown.
        return false
    }

    companion object {
        private const val EVENT_AD_SCROLL = "_ad_scroll"
    }
}
