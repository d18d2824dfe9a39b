/*
 * Wraps one string value in a first_interstitial_value_event analytics event for Amplitude,
 * building a fresh event on each getSource2 call.
 */
package app.analytics6

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

/**
 * Событие аналитики first_interstitial_value_event, отправляемое в Amplitude
 */
internal class FirstInterstitialValueEvent(value: String) :
    ExtendedSourceHolder, SourceHolder {
    private val properties: Map<String, String> = mapOf("value" to value)
    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent("first_interstitial_value_event")
        event.addTracker(AnalyticsProvider.AMPLITUDE)
        for ((key, propertyValue) in properties) {
            // Each property is put with the same Amplitude provider that was added as the tracker,
            // so "value" is attached for that tracker.
            event.putProperty(key, propertyValue, AnalyticsProvider.AMPLITUDE)
        }
        return event
    }
}
