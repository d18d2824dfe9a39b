/*
 * Decides what a pin request for a weather widget does. If device location is off, it logs a
 * warning and emits a location-disabled warning event on the given scope. Otherwise it passes the
 * context and size to the view model's pin request.
 */
package app.widget.preview

import android.content.Context
import dialog.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import widget.WidgetSize
import logging.AppLogger

class PinWeatherWidgetCoroutine(
    private val context: Context,
    private val viewModel: WidgetPreviewViewModel,
    private val widgetSize: WidgetSize
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!PermissionHelper.isLocationEnabled(context)) {
            AppLogger.warn("[Widgets] location disabled at this device")
            // with(viewModel) supplies the view model as receiver for the emitEvent call made on
            // the scope.
            with(viewModel) {
                scope.emitEvent(WidgetPreviewViewModel.Event.ShowLocationDisabledWarning)
            }
        } else {
            viewModel.requestPinWidget(context, widgetSize)
        }
    }
}
