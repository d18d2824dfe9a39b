package app.analytics

import analytics5.AnalyticsTracker
import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

/**
 * Writes events into the Crashlytics log and user properties as Crashlytics custom keys (the
 * properties tagged for FIREBASE_CRASHLYTICS only).
 */
internal class CrashlyticsTracker : AnalyticsTracker {

    override fun trackEvent(event: AnalyticsEvent) {
        Firebase.crashlytics.log("${event.eventName} ${event.getPropertiesFor(AnalyticsProvider.FIREBASE_CRASHLYTICS)}")
    }

    override fun trackUserProperty(event: AnalyticsEvent) {
        event.getPropertiesFor(AnalyticsProvider.FIREBASE_CRASHLYTICS).forEach { (name, value) ->
            Firebase.crashlytics.setCustomKey(name, value)
        }
    }
}
