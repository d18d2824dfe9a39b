/*
 * Handles the permission launcher result. If every permission was granted, the view model is
 * notified at once; an empty result map also counts as granted. Otherwise a denial dialog is
 * shown, and its callback calls onPermissionsGranted as well.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.PermissionDialogHelper

data class PermissionsResultFunction(private val fragment: HighlightSelectorFragment) : (Map<String, Boolean>) -> Unit {
    override fun invoke(results: Map<String, Boolean>) {
        if (results.all { it.value }) {
            fragment.viewModel.onPermissionsGranted()
            return
        }
        fragment.context?.also {
            PermissionDialogHelper.showPermissionsDenied(it) {
                fragment.viewModel.onPermissionsGranted()
            }
        }
    }

}
