/*
 * Builds the skip_user_keyboard_test analytics event for Amplitude, copying the constructor value
 * into a single skip property each time getSource2 is called.
 */
package analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class SkipUserKeyboardTestEvent(
    value: String,
) : ExtendedSourceHolder {
    private val properties = mapOf(
        "skip" to value
    )
    override fun getSource2() = AnalyticsEvent("skip_user_keyboard_test").apply {
        addTracker(AnalyticsProvider.AMPLITUDE)
        properties.forEach {
            putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE)
        }
    }
}
