/*
 * Holds an event name and string properties; getSource2 builds an analytics5 event with Amplitude
 * as its only tracker and copies each property to it for that tracker.
 */
package app.analytics.events

import app.analytics4.AnalyticsProvider
import app.theme.source.ExtendedSourceHolder

class AnalyticsEvent(
    val eventName: String,
    val eventProperties: Map<String, String>
) : ExtendedSourceHolder {
    override fun getSource2(): app.analytics5.AnalyticsEvent {
        return app.analytics5.AnalyticsEvent(eventName).apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            eventProperties.forEach { putProperty(it.key, it.value, AnalyticsProvider.AMPLITUDE) }
        }
    }
}
