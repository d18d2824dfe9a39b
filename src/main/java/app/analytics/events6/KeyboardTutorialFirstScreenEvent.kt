/*
 * Reports that the first keyboard tutorial screen was shown, sending to Amplitude only, with no
 * Crashlytics tracker. The constructor's from value is kept in parameters and added to the event
 * as an Amplitude property.
 */
package app.analytics.events6

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class KeyboardTutorialFirstScreenEvent(
    from: String
) : ExtendedSourceHolder,
    SourceHolder {

    val parameters: Map<String, String> =
        mapOf(
            "from" to from
        )

    override fun getSource2(): AnalyticsEvent = AnalyticsEvent(eventName = "keyboard_tutorial_first_screen_shown").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            parameters.forEach { (key, value) ->
                putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
        }
}
