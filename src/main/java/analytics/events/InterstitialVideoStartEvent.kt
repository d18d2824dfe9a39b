package analytics.events

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/**
 * An interstitial started on a tab; from is the tab's screen name (tabScreenName). Amplitude only.
 */
class InterstitialVideoStartEvent(from: String) : ExtendedSourceHolder {
    private val properties: Map<String, String> = mapOf("from" to from)
    private val eventName = "interstitial_video_start_watching"

    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent(eventName).addTracker(AnalyticsProvider.AMPLITUDE)
        for (entry in properties.entries) {
            event.putProperty(entry.key, entry.value, AnalyticsProvider.AMPLITUDE)
        }
        return event
    }
}
