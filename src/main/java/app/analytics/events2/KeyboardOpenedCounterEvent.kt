/*
 * Reports how many times the keyboard has been opened as an Amplitude event carrying the count and
 * a fixed affinity value.
 */
package app.analytics.events2

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class KeyboardOpenedCounterEvent(total: Int) : ExtendedSourceHolder, SourceHolder {
    /**
     * The count is sent as text, so a total of 5 becomes "5"; affinity is always "0" whatever the
     * input.
     */
    private val params = mapOf("total" to total.toString(), "affinity" to "0")
    private val eventName = "keyboard_opened_counter"

    override fun getSource2(): AnalyticsEvent {
        val e = AnalyticsEvent(eventName)
        e.addTracker(AnalyticsProvider.AMPLITUDE)
        params.forEach { e.putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
        return e
    }
}
