package analytics5

import app.analytics5.AnalyticsEvent

// Base interface for each Analytics Provider
internal interface AnalyticsTracker {

    fun trackEvent(event: AnalyticsEvent)

    /**
     * Default does nothing, so providers without user properties need not override this.
     */
    fun trackUserProperty(event: AnalyticsEvent) {}
}
