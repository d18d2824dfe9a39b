/*
 * Fixes four string parameters in a map at construction. Each getSource2 call builds a new
 * typing_sticker_font event and copies those entries as Amplitude properties, adding source when
 * present.
 */
package app.analytics3

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class TypingStickerFontEvent(
    stickerFontName: String,
    language: String,
    length: String,
    way: String,
    val source: String?
) : ExtendedSourceHolder, SourceHolder {
    val params: Map<String, String> = mapOf(
        "sticker_font_name" to stickerFontName,
        "language" to language,
        "length" to length,
        "way" to way
    )
    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent("typing_sticker_font")
        event.addTracker(AnalyticsProvider.AMPLITUDE)
        params.entries.forEach {
            event.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE)
        }
        // A null or empty source adds no source property, so the event then carries only the four
        // fixed ones.
        source?.takeIf { it.isNotEmpty() }?.let {
            event.putProperty("source", it, AnalyticsProvider.AMPLITUDE)
        }
        return event
    }
}
