package widget.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

/**
 * Captures the widget's type, color, style, id and status when constructed. `getSource2` builds a
 * fresh "widget_preview_tapped" event each time, sent only to Amplitude, with each captured value
 * added as an Amplitude property.
 */
class WidgetPreviewTappedEvent(
    typeName: String,
    color: String,
    style: String,
    id: String,
    status: String
) : ExtendedSourceHolder, SourceHolder {

    /**
     * These keys are sent exactly as written, including the capitalized "Status". Entries are
     * added in insertion order.
     */
    val params = mapOf(
        "type" to typeName,
        "color" to color,
        "style" to style,
        "id" to id,
        "Status" to status
    )

    val eventName = "widget_preview_tapped"

    override fun getSource2(): AnalyticsEvent {
            return AnalyticsEvent(eventName).apply {
                addTracker(AnalyticsProvider.AMPLITUDE)
                params.forEach { (k, v) ->
                    putProperty(k, v, AnalyticsProvider.AMPLITUDE)
                }
            }
        }
}
