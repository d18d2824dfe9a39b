/*
 * Wraps the languages string as an Amplitude-only languages event carrying it under a property of
 * the same name, rebuilt per read.
 */
package analytics3

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.SourceOwner

class LanguagesProperty(
    private val languages: String
) : SourceOwner {
    override val source: AnalyticsEvent get() =
        AnalyticsEvent("languages").also {
            it.addTracker(AMPLITUDE)
            it.putProperty("languages", languages, AMPLITUDE)
        }
}
