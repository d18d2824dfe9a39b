/*
 * Builds an analytics_share event for Amplitude and Crashlytics, recording whether full analytics
 * or only the banner applies.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics4.AnalyticsProvider.FIREBASE_CRASHLYTICS
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

class AnalyticsShareEvent(
    private val fullAnalytics: Boolean
) : SourceOwner {
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("analytics_share").also {
            it.addTracker(AMPLITUDE)
            it.addTracker(FIREBASE_CRASHLYTICS)
            // True yields "full_analytics" and false "banner_only"; the property is then set once
            // per tracker so both receive it.
            val value = if(fullAnalytics) "full_analytics" else "banner_only"
            it.putProperty("analytics_share", value, AMPLITUDE)
            it.putProperty("analytics_share", value, FIREBASE_CRASHLYTICS)
        }
}
