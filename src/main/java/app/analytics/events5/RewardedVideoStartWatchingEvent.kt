/*
 * Builds the Amplitude-only analytics event for the start of a rewarded video. It copies its three
 * constructor values into event properties keyed count, from and app_fonts.
 */
package app.analytics.events5

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

internal class RewardedVideoStartWatchingEvent(
    count: String,
    from: String,
    appFonts: String?
) : ExtendedSourceHolder, SourceHolder {

    private val properties: Map<String, String?> = mapOf(
        "count" to count,
        "from" to from,
        "app_fonts" to appFonts,
    )
    private val eventName = "rewarded_video_start_watching"
    override fun getSource2(): AnalyticsEvent {
        val interstitialImpression = AnalyticsEvent(eventName).addTracker(AnalyticsProvider.AMPLITUDE)
        // Each map entry becomes one property, and a null app_fonts is passed through as null.
        for (entry in properties.entries) {
            interstitialImpression.putProperty(entry.key, entry.value, AnalyticsProvider.AMPLITUDE)
        }
        return interstitialImpression
    }

}
