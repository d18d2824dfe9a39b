package app.widget.preview

import app.serializers.ClockLabels
import widget.WidgetSize
import widget.WidgetType
import widget.analytics.WidgetInstallTappedEvent

/**
 * Sends one install-tapped analytics event for the previewed widget, tagged with the size picked
 * in the pager.
 */
internal class TrackInstallCoroutine(
    private val widgetData: ClockLabels,
    private val widgetType: WidgetSize,
    private val viewModel: WidgetPreviewViewModel
) {

    /**
     * Nothing is tracked when no stored system widget matches this widget's id.
     */
    suspend operator fun invoke() {
        val dbWidgetModel = viewModel.widgetRepository
            .getSystemWidget(widgetData.systemWidgetId())
        if (dbWidgetModel == null) {
            return
        }

        // Fall back to the stored name when no known widget type matches it
        val widgetName = WidgetType
            .fromName(dbWidgetModel.name)
            ?.analyticName
            ?: dbWidgetModel.name

        val analyticInteractor = viewModel.analyticInteractor
        analyticInteractor.trackEvent(
            WidgetInstallTappedEvent(
                widgetName = widgetName,
                widgetId = dbWidgetModel.widgetId,
                widgetOrder = dbWidgetModel.order,
                widgetFolderIdentifier = dbWidgetModel.widgetFolder,
                currencyWidgetSize = widgetType.analyticName
            )
        )
    }
}
