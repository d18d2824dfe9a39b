/*
 * Reports the fonts dressing room experiment to Amplitude as an event with one property fixed at
 * "1".
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

internal class FontsDressingRoomExperiment : SourceOwner {
    /**
     * With no constructor input, every instance reports the same value.
     */
    private val variants = mapOf(
        "ab_fonts_dressing_room" to 1.toString()
    )
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("ab_fonts_dressing_room").also {
            it.addTracker(AMPLITUDE)
            variants.forEach { (key, value) ->
                it.putProperty(key, value, AMPLITUDE)
            }
        }
}
