package tabevents

import app.analytics5.AnalyticsEvent
import app.analytics4.AnalyticsProvider
import app.theme.source.ExtendedSourceHolder

/** The themes tab of the keyboard was opened. */
class ThemesTabOpenedEvent : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent("keyboard_themes_tab_opened")
        event.addTracker(AnalyticsProvider.AMPLITUDE)
        return event
    }
}
