/*
 * Reports an install-tap analytics event for a previewed widget. It looks up the stored widget
 * record by the widget's id, resolves an analytics type name, and tracks the record's color, style
 * and name with the chosen size.
 */
package app.widget.preview

import app.serializers.ClockLabels
import widget.WidgetSize
import widget.WidgetType
import widget.analytics.WidgetInstallTappedEvent

internal class TrackInstallCoroutine(
    private val widgetData: ClockLabels,
    private val widgetType: WidgetSize,
    private val viewModel: WidgetPreviewViewModel
) {

    suspend operator fun invoke() {
        val dbWidgetModel = viewModel.widgetRepository
            .observeByName(widgetData.id)
        // When no stored record is found, nothing is tracked.
        if (dbWidgetModel == null) {
            return
        }

        // Fall back to the stored type when no known widget type matches it
        val widgetName = WidgetType
            .fromName(dbWidgetModel.type)
            ?.analyticName
            ?: dbWidgetModel.type

        val analyticInteractor = viewModel.analyticInteractor
        // The size is sent as the enum constant's name.
        analyticInteractor.track(
            WidgetInstallTappedEvent(
                typeName = widgetName,
                color = dbWidgetModel.filterColor,
                style = dbWidgetModel.filterStyle,
                id = dbWidgetModel.name,
                size = widgetType.name
            )
        )
    }
}
