/*
 * Captures five widget attributes in a map when constructed. Each `getSource2` call builds a new
 * "widget_install_tapped" event, registers only the Amplitude tracker and copies every map entry
 * onto it as an Amplitude property.
 */
package widget.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceHolder

class WidgetInstallTappedEvent(
    typeName: String,
    color: String,
    style: String,
    id: String,
    size: String
) : ExtendedSourceHolder, SourceHolder {

    /**
     * `mapOf` keeps insertion order, so the properties are put in this order. The keys are the
     * property names exactly as sent.
     */
    val params = mapOf(
        "type" to typeName,
        "color" to color,
        "style" to style,
        "id" to id,
        "size" to size
    )

    val eventName = "widget_install_tapped"

    override fun getSource2(): AnalyticsEvent {
            return AnalyticsEvent(eventName).apply {
                addTracker(AnalyticsProvider.AMPLITUDE)
                params.forEach { (k, v) ->
                    putProperty(k, v, AnalyticsProvider.AMPLITUDE)
                }
            }
        }
}
