/*
 * Builds an analytics event named character_typed_first_time with no properties, sent only to the
 * Amplitude tracker.
 */
package app.analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class CharacterTypedFirstTimeEvent : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent {
        val e = AnalyticsEvent("character_typed_first_time")
        e.addTracker(AnalyticsProvider.AMPLITUDE)
        return e
    }
}
