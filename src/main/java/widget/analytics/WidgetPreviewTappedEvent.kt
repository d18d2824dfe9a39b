package widget.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.AnalyticsHolder
import app.theme.source.SourceHolder

class WidgetPreviewTappedEvent(
    typeName: String,
    color: String,
    style: String,
    id: String,
    status: String
) : AnalyticsHolder, SourceHolder {

    /**
     * The "Status" key is capitalized, unlike the other keys, and is sent as written.
     */
    override val params = mapOf(
        "type" to typeName,
        "color" to color,
        "style" to style,
        "id" to id,
        "Status" to status
    )

    override val eventName = "widget_preview_tapped"

    override val analytics: AnalyticsEvent
        get() {
            // A fresh event is built per read, and each param is attached to Amplitude only.
            return AnalyticsEvent(eventName).apply {
                addTracker(AnalyticsProvider.AMPLITUDE)
                params.forEach { (k, v) ->
                    putProperty(k, v, AnalyticsProvider.AMPLITUDE)
                }
            }
        }
}
