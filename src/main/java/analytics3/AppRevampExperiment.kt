/*
 * Reports the custom keyboard app revamp experiment group to Amplitude as an event whose one
 * property shares the event's name.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class AppRevampExperiment(group: String) : SourceOwner {
    private val variants = mapOf(
        "ab_app_revamp_custom_keyboard" to group
    )
    /**
     * Rebuilt on every read, as a getter.
     */
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("ab_app_revamp_custom_keyboard").also {
            it.addTracker(AMPLITUDE)
            variants.forEach { (key, value) ->
                it.putProperty(key, value, AMPLITUDE)
            }
        }
}
