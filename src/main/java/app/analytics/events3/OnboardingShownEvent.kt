/*
 * Builds a new AnalyticsEvent with a fixed name on every getSource2 call, sent only to the
 * Amplitude tracker and carrying no properties.
 */
package app.analytics.events3

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class OnboardingShownEvent : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent =
            AnalyticsEvent("push_notification_onbording_without_purchase_show").apply {
                addTracker(AnalyticsProvider.AMPLITUDE)
            }
}
