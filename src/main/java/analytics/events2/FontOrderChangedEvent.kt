/*
 * Builds an Amplitude-only analytics event for a fonts order change, with fontId stored under the
 * "font" property.
 */
package analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class FontOrderChangedEvent(val fontId: String) : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
            val event = AnalyticsEvent(eventName = "settings_keyboard_settings_fonts_order_changed")
            event.addTracker(AnalyticsProvider.AMPLITUDE)
            event.putProperty("font", value = fontId, AnalyticsProvider.AMPLITUDE)
            return event
        }

}
