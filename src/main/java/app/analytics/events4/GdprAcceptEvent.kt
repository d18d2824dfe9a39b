/*
 * Each getSource2 call builds a new event for acceptance on the GDPR screen and adds the Amplitude
 * tracker to it.
 */
package app.analytics.events4

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class GdprAcceptEvent : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
        return AnalyticsEvent("scr_gdpr_accept").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
        }
    }
}
