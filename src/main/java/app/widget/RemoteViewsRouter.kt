/*
 * Picks the RemoteViewsProvider for a widget from labels.widgetType and hands it the build,
 * passing size, labels and widgetId through unchanged.
 */
package app.widget

import app.serializers.ClockLabels
import widget.WidgetSize
import widget.WidgetType

class RemoteViewsRouter(
    val digitalClockRemoteViewsProvider: RemoteViewsProvider,
    val analogClockRemoteViewsProvider: RemoteViewsProvider,
    val weatherRemoteViewsProvider: RemoteViewsProvider,
    val xPanelRemoteViewsProvider: RemoteViewsProvider,
) {
    /**
     * Build failures from the chosen provider, including IOException, propagate to the caller.
     */
    suspend fun buildRemoteViews(
        size: WidgetSize,
        labels: ClockLabels,
        widgetId: Int
    ): WidgetRemoteViews = with(labels) {
        // with(labels) makes widgetType and the id in the error message resolve on labels. Any
        // type other than the four handled ones throws a plain Exception from this suspend call.
        when (widgetType) {
            WidgetType.DigitalClock ->
                digitalClockRemoteViewsProvider.let { provider ->
                    digitalClockRemoteViewsProvider.buildWidgetViews(size, labels, widgetId)
                }

            WidgetType.AnalogClock ->
                analogClockRemoteViewsProvider.let { provider ->
                    analogClockRemoteViewsProvider.buildWidgetViews(size, labels, widgetId)
                }

            WidgetType.Weather ->
                weatherRemoteViewsProvider.let { provider ->
                    weatherRemoteViewsProvider.buildWidgetViews(size, labels, widgetId)
                }

            WidgetType.XPanel ->
                xPanelRemoteViewsProvider.let { provider ->
                    xPanelRemoteViewsProvider.buildWidgetViews(size, labels, widgetId)
                }

            else -> throw Exception("[Widgets] unknown xWidget type from id=$id")
        }
    }
}
