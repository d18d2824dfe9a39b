/*
 * Each getSource2 call builds a new "lottie_used" event, registers Amplitude as its tracker, and
 * attaches the constructor's word as the "word" property for Amplitude.
 */
package analytics2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/**
 * Событие аналитики об использовании слова
 */
class UsedWordEvent(private val word: String) : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent {
            return AnalyticsEvent("lottie_used").apply {
                addTracker(AnalyticsProvider.AMPLITUDE)
                putProperty("word", word, AnalyticsProvider.AMPLITUDE)
            }
        }
}
