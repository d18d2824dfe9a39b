/*
 * Contract for deciding, with suspension, whether an interstitial may show for a placement event.
 */
package app.ads.interstitial

import ads.events.AdPlacementEvent

interface IsInterstitialAdShowEnabledUseCase {
    suspend fun shouldShow(event: AdPlacementEvent?): Any?
}
