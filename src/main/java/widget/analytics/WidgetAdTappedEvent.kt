/*
 * Builds a "widget_ad_tapped" analytics event with no properties, sent only to the Amplitude
 * tracker. Each call creates a new event.
 */
package widget.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class WidgetAdTappedEvent : ExtendedSourceHolder {


    override fun getSource2(): AnalyticsEvent = AnalyticsEvent("widget_ad_tapped").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
        }


}
