package tabevents

import app.analytics5.AnalyticsEvent
import app.analytics4.AnalyticsProvider
import app.theme.source.ExtendedSourceHolder

/** The symbols tab of the keyboard was opened. */
class SymbolsTabOpenedEvent : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent("keyboard_symbols_tab_opened")
        event.addTracker(AnalyticsProvider.AMPLITUDE)
        return event
    }
}
