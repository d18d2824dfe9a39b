package analytics.events

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/**
 * An interstitial was watched to the end on a tab; from is the tab's screen name (tabScreenName). Amplitude only.
 */
class InterstitialVideoWatchedEvent(from: String) : ExtendedSourceHolder {
    private val properties: Map<String, String> = mapOf("from" to from)
    private val eventName = "interstitial_video_watched_successfully"

    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent(eventName).addTracker(AnalyticsProvider.AMPLITUDE)
        for (entry in properties.entries) {
            event.putProperty(entry.key, entry.value, AnalyticsProvider.AMPLITUDE)
        }
        return event
    }
}
