/*
 * Produces a new "first_launch" analytics event on every getSource2 call, tagged for Amplitude and
 * Firebase Crashlytics, with no properties.
 */
package app.analytics.events6

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class FirstLaunchEvent :
    ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent = AnalyticsEvent(eventName = "first_launch").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            addTracker(AnalyticsProvider.FIREBASE_CRASHLYTICS)
        }
}
