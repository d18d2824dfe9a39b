/*
 * Closes the banner dialog after a load error by sending Close through the view model's own scope.
 */
package app.garmelix.dialog

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel.GarmeLixDialogEvent.Close

class LoadErrorCoroutine(
    val viewModel: GarmeLixDialogViewModel
) {

    suspend operator fun invoke() {
        with(viewModel) {
            // Close is sent here without checking navigationEnabled.
            sendEvent(viewModelScope, Close)
        }
    }
}
