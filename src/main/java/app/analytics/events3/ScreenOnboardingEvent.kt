/*
 * Builds an AnalyticsEvent with a fixed name, sent only to Amplitude, that carries the screen
 * string given at construction as its one property.
 */
package app.analytics.events3

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class ScreenOnboardingEvent(
    screen: String,
) : ExtendedSourceHolder, SourceHolder {
    /**
     * Built once per instance, so every getSource2 call on the same object reports the same screen
     * value.
     */
    private val params = mapOf("screen" to screen)

    override fun getSource2(): AnalyticsEvent =
            AnalyticsEvent("push_notification_onbording_without_purchase_opened").apply {
                addTracker(AnalyticsProvider.AMPLITUDE)

                params.forEach {
                    this.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE)
                }
            }
}
