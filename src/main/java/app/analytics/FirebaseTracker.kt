/*
 * Forwards events to Firebase Analytics: trackEvent logs the event name with its Firebase-tagged
 * properties as parameters, and trackUserProperty writes each such property as a user property.
 * The analytics instance is read once, when the tracker is built.
 */
package app.analytics

import analytics5.AnalyticsTracker
import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

/**
 * Sends events and user properties to Firebase Analytics (the properties tagged for FIREBASE only).
 */
internal class FirebaseTracker : AnalyticsTracker {

    val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override fun trackEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.eventName) {
            // Only properties tagged FIREBASE become parameters; properties tagged for other
            // providers on the same event are skipped.
            event.getPropertiesFor(AnalyticsProvider.FIREBASE).forEach { (name, value) -> param(name, value) }
        }
    }

    override fun trackUserProperty(event: AnalyticsEvent) {
        event.getPropertiesFor(AnalyticsProvider.FIREBASE).forEach { (name, value) ->
            firebaseAnalytics.setUserProperty(name, value)
        }
    }
}
