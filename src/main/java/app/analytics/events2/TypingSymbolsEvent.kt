/*
 * Builds a typing_symbols event for Amplitude that always carries the symbol category name.
 */
package app.analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class TypingSymbolsEvent(val categoryName: String) : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent {
        val e = AnalyticsEvent("typing_symbols")
        e.addTracker(AnalyticsProvider.AMPLITUDE)
        // The property is set unconditionally, so an empty category name is still sent as is.
        e.putProperty("category_name", categoryName, AnalyticsProvider.AMPLITUDE)
        return e
    }
}
