/*
 * Builds the event sent when an icon cover is installed: one event named icon_cover_installed,
 * sent to Amplitude only, carrying the cover's name and id as properties.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.icon

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/** An icon cover pinned on the home screen: the cover's name and id. */
class IconAnalyticsEvent(private val name: String, private val iconId: String) : ExtendedSourceHolder {
    /**
     * Builds a new event on each call, so a caller can send it more than once.
     */
    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent("icon_cover_installed")
        event.addTracker(AnalyticsProvider.AMPLITUDE)
        event.putProperty("icon_name", name, AnalyticsProvider.AMPLITUDE)
        event.putProperty("icon_id", iconId, AnalyticsProvider.AMPLITUDE)
        return event
    }
}
