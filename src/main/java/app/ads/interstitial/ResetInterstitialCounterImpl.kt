/*
 * Logs, then stores level 0 for the event, and returns the logger's result.
 */
package app.ads.interstitial

import ads.events.AdPlacementEvent
import app.garmelix.callbacks.ValueAccessor
import logging.AppLogger

class ResetInterstitialCounterImpl(
    private val interstitialEventsRepository: ValueAccessor
) : ResetInterstitialCounter {
    override fun reset(event: AdPlacementEvent): Unit? = AppLogger.log("[AdsFlow] reset counter for interstitial event $event").also {
        // With level 0, the show check returns false showEachTime times before it asks throttling.
        interstitialEventsRepository.setLevel(event, 0)
    }
}
