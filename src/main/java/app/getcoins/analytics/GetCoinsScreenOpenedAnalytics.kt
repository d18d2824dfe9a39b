/*
 * Builds the Amplitude-only "getcoins_screen_opened" event, carrying the source given at
 * construction as its "Source" property.
 */
package app.getcoins.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class GetCoinsScreenOpenedAnalytics(source: String) : ExtendedSourceHolder {
    private val sourceParams = mapOf(Pair("Source", source))

    /**
     * Each call creates a fresh event, so repeated calls share no state.
     */
    override fun getSource2(): AnalyticsEvent {
        val anEvent = AnalyticsEvent("getcoins_screen_opened")
        anEvent.addTracker(AnalyticsProvider.AMPLITUDE)

        for ((key, value) in sourceParams) {
            anEvent.putProperty(key, value, AnalyticsProvider.AMPLITUDE)
        }

        return anEvent
    }
}
