/*
 * Builds an Amplitude-only analytics event for a keyboard language choice; getSource2 copies each
 * entry of params into the event as a property.
 */
package analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class KeyboardLanguageChosenEvent(languageTag: String, enabled: Boolean) : ExtendedSourceHolder {

    /**
     * This is a one-entry map whose key holds the toggle state and whose value holds the tag, so
     * enabled=false with "de" gives {"off" to "de"}.
     */
    val params: Map<String, String> = mapOf((if (enabled) "on" else "off") to languageTag)

    override fun getSource2(): AnalyticsEvent {
            val event = AnalyticsEvent(eventName = "keyboard_settings_languages_choose")
            event.addTracker(AnalyticsProvider.AMPLITUDE)
            for ((key, value) in params) {
                event.putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
            return event
        }

}
