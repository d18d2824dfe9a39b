/*
 * Handles a tap on install by reading the widget size from the current pager page and, when a
 * widget is loaded, launching install tracking in the background. It then either pins the widget
 * directly or, for Weather widgets, checks location first.
 */
package app.widget.preview

import android.view.View
import androidx.lifecycle.viewModelScope
import dialog.PermissionHelper
import kotlinx.coroutines.launch
import logging.AppLogger
import widget.Weather
import widget.WidgetSize

internal class InstallClickListener(
    private val fragment: WidgetPreviewFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        val context = fragment.requireActivity()
        // The pager page index maps to a WidgetSize by entry order, so page 0 is the first entry.
        val widgetSize = WidgetSize.entries[fragment.binding.viewPager.currentItem]

        val viewState = viewModel.state.value
        val widget = viewState.widget
        // With no loaded widget, tracking is skipped, but the pin or location flow below still
        // runs.
        if (widget != null) {
            viewModel.viewModelScope.launch(
                context = viewModel.dispatcherProvider.default(),
                block = {
                    TrackInstallCoroutine(
                        viewModel = viewModel,
                        widgetData = widget,
                        widgetType = widgetSize
                    )()
                }
            )
        }

        val shouldShowLocationWarningWidget = viewModel.state.value
            .widget is Weather

        if (shouldShowLocationWarningWidget) {
            val locationGps = PermissionHelper.isLocationEnabled(context)
            // With device location off, a warning event is emitted instead of the permission
            // check.
            if (locationGps) {
                viewModel.checkLocationPermission(context, widgetSize)
            } else {
                AppLogger.log("[Widgets] location disabled at this device")
                with(viewModel) {
                    viewModel.viewModelScope.emitEvent(WidgetPreviewViewModel.Event.ShowLocationDisabledWarning)
                }
            }
        } else {
            viewModel.requestPinWidget(context, widgetSize)
        }
    }
}
