/*
 * Each getSource2 call builds a new event for the third onboarding screen being shown and adds the
 * Amplitude tracker.
 */
package app.analytics.events4

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class ThirdScreenShownEvent : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
        return AnalyticsEvent("on_boarding_third_screen_shown").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
        }
    }
}
