/*
 * Logs a finished page load with its URL and time. Only when development features are enabled does
 * it store that time in the ViewModel's shared state, where proceedBannerId formats it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

class PageFinishedAction(
    val url: String,
    val measureTime: Long,
    val viewModel: GarmeLixDialogViewModel
) {

    fun run() {
        AppLogger.log("[GarmeLixDialog] onPageFinished $url ($measureTime" + "ms)")
        if (viewModel.stateFlow.value.isEnableDevelopFeatures) {
            if (viewModel.stateFlow.value.isEnableDevelopFeatures) {
                viewModel.viewModelScope.launch {
                    viewModel.state.update { it.copy(measureBannerLoadTimeInMillis = measureTime) }
                }
            }

        }
    }
}
