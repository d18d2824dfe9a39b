/*
 * Reports the onboarding_prod experiment group to Amplitude as an event whose single property,
 * keyed by the experiment name, holds the group.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

class OnboardingProdExperiment(group: String) : SourceOwner {
    private val variants = mapOf(
        "onboarding_prod" to group
    )
    /**
     * New event on each read.
     */
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("onboarding_prod").also {
            it.addTracker(AMPLITUDE)
            variants.forEach { (key, value) ->
                it.putProperty(key, value, AMPLITUDE)
            }
        }
}
