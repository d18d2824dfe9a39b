/*
 * Wraps the keyboard layout string as an Amplitude-only keyboard_layout event with a same-named
 * property, rebuilt on every read of source.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

class KeyboardLayoutProperty(
    private val keyboardLayout: String
) : SourceOwner {
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("keyboard_layout").also {
            it.addTracker(AMPLITUDE)
            it.putProperty("keyboard_layout", keyboardLayout, AMPLITUDE)
        }
}
