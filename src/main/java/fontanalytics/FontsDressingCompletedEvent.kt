/*
 * Builds the fonts_dressing_completed analytics event for AMPLITUDE only, carrying the given font
 * style as font_style.
 */
package fontanalytics

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

internal class FontsDressingCompletedEvent(fontStyle: String) : ExtendedSourceHolder {

    private val params = mapOf("font_style" to fontStyle)

    override fun getSource2(): AnalyticsEvent {
        return AnalyticsEvent("fonts_dressing_completed").apply {
            addTracker(AMPLITUDE)
            // Each params entry is attached for AMPLITUDE alone, matching the single tracker added
            // above.
            params.forEach {
                putProperty(propertyName = it.key, value = it.value, tracker = AMPLITUDE)
            }
        }
    }
}
