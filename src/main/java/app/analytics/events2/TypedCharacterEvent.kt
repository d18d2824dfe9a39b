/*
 * Records a typed character as an Amplitude event carrying the font style and its typing count,
 * both passed through unchanged.
 */
package app.analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class TypedCharacterEvent(fontStyle: String, fontTypingCount: String) : ExtendedSourceHolder, SourceHolder {
    /**
     * Both values are already strings, so no conversion happens here; the two keys become two
     * event properties.
     */
    private val params = mapOf("font_style" to fontStyle, "font_typing_count" to fontTypingCount)
    private val eventName = "typed_character"

    override fun getSource2(): AnalyticsEvent {
        val e = AnalyticsEvent(eventName)
        e.addTracker(AnalyticsProvider.AMPLITUDE)
        params.forEach { e.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
        return e
    }
}
