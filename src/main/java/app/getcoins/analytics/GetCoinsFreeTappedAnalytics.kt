/*
 * Builds the Amplitude-only "getcoins_free_tapped" event, carrying the slot given at construction
 * as its "Slot" property.
 */
package app.getcoins.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class GetCoinsFreeTappedAnalytics(slot: String) : ExtendedSourceHolder {
    private val slotParams = mapOf("Slot" to slot)

    /**
     * Each call creates a fresh event, so repeated calls share no state.
     */
    override fun getSource2(): AnalyticsEvent {
        val anEvent = AnalyticsEvent("getcoins_free_tapped")
        anEvent.addTracker(AnalyticsProvider.AMPLITUDE)

        for ((key, value) in slotParams) {
            anEvent.putProperty(key, value, AnalyticsProvider.AMPLITUDE)
        }

        return anEvent
    }
}
