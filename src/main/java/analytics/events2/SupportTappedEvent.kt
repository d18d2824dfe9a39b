/*
 * Builds a property-less analytics event for the support tap; unlike the other settings events
 * here, it goes to Firebase Crashlytics as well as Amplitude.
 */
package analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class SupportTappedEvent : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
            val event = AnalyticsEvent(eventName = "settings_support_tapped")
            event.addTracker(AnalyticsProvider.AMPLITUDE)
            event.addTracker(AnalyticsProvider.FIREBASE_CRASHLYTICS)
            return event
        }

}
