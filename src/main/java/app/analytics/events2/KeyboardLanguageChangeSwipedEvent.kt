/*
 * Turns a keyboard language switch made by swiping into an Amplitude analytics event that records
 * the target language.
 */
package app.analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class KeyboardLanguageChangeSwipedEvent(toLanguage: String) : ExtendedSourceHolder, SourceHolder {
    private val params = mapOf("to_language" to toLanguage)
    private val eventName = "keyboard_language_change_swiped"

    override fun getSource2(): AnalyticsEvent {
        val e = AnalyticsEvent(eventName)
        e.addTracker(AnalyticsProvider.AMPLITUDE)
        // The map has one entry, so exactly one to_language property is attached, for Amplitude
        // only.
        params.forEach { e.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
        return e
    }
}
