/*
 * Builds an Amplitude-only analytics event for a keyboard-settings tap, with its origin taken from
 * an AppValueOpenedFrom value.
 */
package analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom

class KeyboardSettingsTappedEvent(openedFrom: AppValueOpenedFrom) : ExtendedSourceHolder {

    /**
     * Only openedFrom.sourceName is kept, as a string under the "from" key, so the enum-like value
     * itself never reaches the event.
     */
    val params: Map<String, String> = mapOf("from" to openedFrom.sourceName)

    override fun getSource2(): AnalyticsEvent {
            val event = AnalyticsEvent(eventName = "settings_keyboard_settings_tapped")
            event.addTracker(AnalyticsProvider.AMPLITUDE)
            for ((key, value) in params) {
                event.putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
            return event
        }

}
