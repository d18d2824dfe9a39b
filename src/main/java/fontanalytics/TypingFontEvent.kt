/*
 * Builds the typing_font event for both AMPLITUDE and FIREBASE_CRASHLYTICS, setting identical
 * properties separately for each tracker because properties are tied to a tracker.
 */
package fontanalytics

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics4.AnalyticsProvider.FIREBASE_CRASHLYTICS
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

internal class TypingFontEvent(
    private val fontStyle: String,
    private val language: String,
    private val source: String?,
) : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent {
        return AnalyticsEvent("typing_font").apply {
            putProperty("font_style", fontStyle, AMPLITUDE)
            putProperty("language", language, AMPLITUDE)
            // A null or empty source adds no source property; for example, "" is skipped, and this
            // check is repeated for the second tracker.
            source?.let {
                if (it.isNotEmpty()) putProperty("source", it, AMPLITUDE)
            }
            putProperty("font_style", fontStyle, FIREBASE_CRASHLYTICS)
            putProperty("language", language, FIREBASE_CRASHLYTICS)
            source?.let {
                if (it.isNotEmpty()) putProperty("source", it, FIREBASE_CRASHLYTICS)
            }
            addTracker(AMPLITUDE)
            addTracker(FIREBASE_CRASHLYTICS)
        }
    }
}
