/*
 * Builds an analytics event whose name the caller supplies. Each getSource2 call returns a new
 * event tagged for both Amplitude and Firebase Crashlytics.
 */
package app.analytics.events6

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/**
 * Simple custom event with a caller-supplied name.
 */
class CustomEvent(
    val eventName: String
) : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent = AnalyticsEvent(eventName = eventName).apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            addTracker(AnalyticsProvider.FIREBASE_CRASHLYTICS)
        }

}
