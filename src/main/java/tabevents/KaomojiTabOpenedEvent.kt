package tabevents

import app.analytics5.AnalyticsEvent
import app.analytics4.AnalyticsProvider
import app.theme.source.ExtendedSourceHolder

/** The kaomoji tab of the keyboard was opened. */
class KaomojiTabOpenedEvent : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent("keyboard_kaomoji_tab_opened")
        event.addTracker(AnalyticsProvider.AMPLITUDE)
        return event
    }
}
