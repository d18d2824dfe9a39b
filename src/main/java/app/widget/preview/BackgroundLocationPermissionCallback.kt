/*
 * Handles the result of a background location permission request: a grant re-runs the view model's
 * location check for the widget size on the current pager page, while a denial shows a no-access
 * warning whose action is OpenSettingsAction.
 */
package app.widget.preview

import callback.ResultCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import dialog.PermissionHelper
import widget.WidgetSize

internal class BackgroundLocationPermissionCallback(
    private val fragment: WidgetPreviewFragment
) : ResultCallback<Boolean> {

    override fun onResult(result: Boolean) {
        if (result) {
            fragment.viewModel.checkLocationPermission(
                context = fragment.requireActivity(),
                widgetType = WidgetSize.entries[fragment.binding.viewPager.currentItem]
            )
        } else {
            // The warning is skipped if the fragment has no context.
            fragment.context?.let {
                PermissionHelper.showNoAccessWarning(
                    context = it,
                    titleRes = R.string.permission_background_location_no_access_warning_title,
                    messageRes = R.string.permission_background_location_no_access_warning_message,
                    listener = OpenSettingsAction(fragment)
                )
            }
        }
    }
}
