/*
 * Handles the result of a coarse location permission request for the preview fragment. A grant
 * re-runs the view model's location check for the current page's widget size. A denial either
 * emits a rationale event, when the system says a rationale should be shown, or displays a
 * no-access warning wired to PermissionWarningListener with request code 3.
 */
package app.widget.preview

import android.Manifest
import androidx.lifecycle.viewModelScope
import app.keyboard.editor.PermissionWarningListener
import callback.ResultCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import dialog.PermissionHelper
import widget.WidgetSize

internal class LocationPermissionCallback(
    private val fragment: WidgetPreviewFragment
) : ResultCallback<Boolean> {

    override fun onResult(result: Boolean) {
        if (result) {
            fragment.viewModel.checkLocationPermission(
                context = fragment.requireActivity(),
                widgetType = WidgetSize.entries[fragment.binding.viewPager.currentItem]
            )
        } else {
            val requiredPermission = Manifest.permission.ACCESS_COARSE_LOCATION
            // After a denial, Android reports false here when further requests will not prompt the
            // user, so that case falls through to the warning.
            val permissionRationale = fragment.shouldShowRequestPermissionRationale(
                requiredPermission
            )
            if (permissionRationale) {
                fragment.viewModel.emitEvent(
                    coroutineScope = fragment.viewModel.viewModelScope,
                    event = WidgetPreviewViewModel.Event.ShowRequestPermissionRationaleEvent(requiredPermission)
                )
            } else {
                // The warning is skipped if the fragment has no context.
                fragment.context?.let {
                    PermissionHelper.showNoAccessWarning(
                        context = it,
                        titleRes = R.string.permission_location_no_access_warning_title,
                        messageRes = R.string.permission_location_no_access_warning_message,
                        listener = PermissionWarningListener(
                            fragment,
                            PERMISSION_REQUEST_ACCESS_COARSE_LOCATION
                        )
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Request code passed to PermissionWarningListener for this flow.
         */
        private const val PERMISSION_REQUEST_ACCESS_COARSE_LOCATION = 3
    }
}
