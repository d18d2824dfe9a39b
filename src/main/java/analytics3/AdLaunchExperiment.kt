/*
 * Reports the ad launch experiment group to Amplitude as a single-property event keyed by the
 * experiment name.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class AdLaunchExperiment(group: String) : SourceOwner {
    private val variants = mapOf(
        "ab_kb_ad_launch" to group
    )
    /**
     * A getter, so every read builds a fresh event.
     */
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("ab_kb_ad_launch").also {
            it.addTracker(AMPLITUDE)
            variants.forEach { (key, value) ->
                it.putProperty(key, value, AMPLITUDE)
            }
        }
}
