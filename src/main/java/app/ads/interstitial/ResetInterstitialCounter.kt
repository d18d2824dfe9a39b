/*
 * Single-method contract for resetting an ad placement event's interstitial counter.
 */
package app.ads.interstitial

import ads.events.AdPlacementEvent

fun interface ResetInterstitialCounter {
    fun reset(event: AdPlacementEvent): Unit?
}
