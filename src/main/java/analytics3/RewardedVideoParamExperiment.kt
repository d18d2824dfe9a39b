/*
 * Reports the rewarded video parameter test to Amplitude, storing the config id under a property
 * named like the event.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

/**
 * The config id is the reported variant value.
 */
internal class RewardedVideoParamExperiment(configId: String) : SourceOwner {
    private val variants = mapOf(
        "ab_test_rewarded_video_param" to configId
    )
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("ab_test_rewarded_video_param").also {
            it.addTracker(AMPLITUDE)
            variants.forEach { (key, value) ->
                it.putProperty(key, value, AMPLITUDE)
            }
        }
}
