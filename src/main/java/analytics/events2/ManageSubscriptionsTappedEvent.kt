/*
 * Builds a property-less analytics event for the manage-subscriptions tap, sent only to Amplitude;
 * each getSource2 call returns a new instance.
 */
package analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class ManageSubscriptionsTappedEvent : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
            val event = AnalyticsEvent(eventName = "settings_manage_subs_tapped")
            event.addTracker(AnalyticsProvider.AMPLITUDE)
            return event
        }

}
