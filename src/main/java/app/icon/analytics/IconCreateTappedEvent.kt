/*
 * Builds the create-icon tap analytics event with no properties, sent to both the Amplitude and
 * Firebase Crashlytics trackers.
 */
package app.icon.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class IconCreateTappedEvent : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent =
        AnalyticsEvent("icon_cov_createIcon_tapped").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            addTracker(AnalyticsProvider.FIREBASE_CRASHLYTICS)
        }
}
