/*
 * Builds an Amplitude-only analytics event for a layout tap; the layout name sits in params, and
 * getSource2 copies params into the event's properties.
 */
package analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class KeyboardLayoutTappedEvent(layoutName: String) : ExtendedSourceHolder {

    /**
     * The key is fixed, so every event carries exactly one property, layout_choose.
     */
    val params: Map<String, String> = mapOf("layout_choose" to layoutName)

    override fun getSource2(): AnalyticsEvent {
            val event = AnalyticsEvent(eventName = "keyboard_settings_layout_tapped")
            event.addTracker(AnalyticsProvider.AMPLITUDE)
            for ((key, value) in params) {
                event.putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
            return event
        }

}
