/*
 * Builds the Amplitude-only "getcoins_purchase_tapped" event, carrying the slot given at
 * construction as its "Slot" property.
 */
package app.getcoins.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class GetCoinsPurchaseTappedAnalytics(slot: String) : ExtendedSourceHolder {
    private val slotParams = mapOf("Slot" to slot)

    /**
     * Each call creates a fresh event, so repeated calls share no state.
     */
    override fun getSource2(): AnalyticsEvent {
        val analyticsEvent = AnalyticsEvent("getcoins_purchase_tapped")
        analyticsEvent.addTracker(AnalyticsProvider.AMPLITUDE)

        for ((key, value) in slotParams) {
            analyticsEvent.putProperty(key, value, AnalyticsProvider.AMPLITUDE)
        }

        return analyticsEvent
    }
}
