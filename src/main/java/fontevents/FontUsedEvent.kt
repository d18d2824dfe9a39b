package fontevents

import app.analytics5.AnalyticsEvent
import app.analytics4.AnalyticsProvider
import app.theme.source.ExtendedSourceHolder

/** Text was typed in a unicode font: the font, the keyboard language and the app typed into. */
class FontUsedEvent(fontName: String, language: String, packageName: String) : ExtendedSourceHolder {
    val params: Map<String, String> = mapOf(
        "font_name" to fontName,
        "language" to language,
        "package_name" to packageName,
    )

    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent("keyboard_font_used")
        event.addTracker(AnalyticsProvider.AMPLITUDE)
        params.forEach { (key, value) -> event.putProperty(key, value, AnalyticsProvider.AMPLITUDE) }
        return event
    }
}
