/*
 * Reports the universal property experiment value to Amplitude under a property keyed by the
 * experiment name.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class UniversalPropertyExperiment(
    value: String
) : SourceOwner {
    private val variants = mapOf(
        "ab_universal_property" to value
    )
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("ab_universal_property").also {
            it.addTracker(AMPLITUDE)
            // Here value is the map entry's value, which equals the constructor argument.
            variants.forEach { (key, value) ->
                it.putProperty(key, value, AMPLITUDE)
            }
        }
}
