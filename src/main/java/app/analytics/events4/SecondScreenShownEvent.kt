/*
 * Each getSource2 call builds a new event for the second onboarding screen being shown and adds
 * the Amplitude tracker.
 */
package app.analytics.events4

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class SecondScreenShownEvent : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
        return AnalyticsEvent("on_boarding_second_screen_shown").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
        }
    }
}
