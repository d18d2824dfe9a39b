/*
 * Builds a typing_britenix event for Amplitude, adding a source property only when a source is
 * supplied.
 */
package app.analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class TypingBritenixEvent(val source: String?) : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent {
        val e = AnalyticsEvent("typing_britenix")
        e.addTracker(AnalyticsProvider.AMPLITUDE)
        // Both a null source and an empty one leave the event without any source property.
        if (!source.isNullOrEmpty()) {
            e.putProperty("source", source, AnalyticsProvider.AMPLITUDE)
        }
        return e
    }
}
