/*
 * Reports the strip banner test group to Amplitude as an event whose one property, keyed by the
 * test name, holds the group.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class StripBannerExperiment(group: String) : SourceOwner {
    private val variants = mapOf(
        "ab_test_strip_banner" to group
    )
    /**
     * Built fresh on each read.
     */
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("ab_test_strip_banner").also {
            it.addTracker(AMPLITUDE)
            variants.forEach { (key, value) ->
                it.putProperty(key, value, AMPLITUDE)
            }
        }
}
