/*
 * Builds the Amplitude-only analytics event for a rewarded video watched to the end. It carries
 * the same three properties as the start-watching event: count, from and app_fonts.
 */
package app.analytics.events5

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

internal class RewardedVideoWatchedSuccessfullyEvent(
    count: String,
    from: String,
    appFonts: String?
) : ExtendedSourceHolder, SourceHolder {
    private val properties: Map<String, String?> = mapOf(
        "count" to count,
        "from" to from,
        "app_fonts" to appFonts,
    )
    private val eventName = "rewarded_video_watched_successfully"

    override fun getSource2(): AnalyticsEvent {
        val interstitialImpression = AnalyticsEvent(eventName).addTracker(AnalyticsProvider.AMPLITUDE)
        // Properties go in the map's order, since mapOf keeps insertion order, and a null
        // app_fonts is passed on unchanged.
        for (entry in properties.entries) {
            interstitialImpression.putProperty(entry.key, entry.value, AnalyticsProvider.AMPLITUDE)
        }
        return interstitialImpression
    }
}
