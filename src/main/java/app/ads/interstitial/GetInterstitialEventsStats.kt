/*
 * Contract for fetching interstitial event statistics as a nullable Serializable, suspending.
 */
package app.ads.interstitial

import java.io.Serializable

interface GetInterstitialEventsStats {
    suspend fun fetchEvents(): Serializable?
}
