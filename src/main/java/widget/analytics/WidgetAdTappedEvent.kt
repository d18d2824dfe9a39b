package widget.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.AnalyticsHolder

class WidgetAdTappedEvent : AnalyticsHolder {


    /**
     * A new event is built on every read and is tracked only by Amplitude.
     */
    override val analytics: AnalyticsEvent
        get() = AnalyticsEvent("widget_ad_tapped").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
        }


}
