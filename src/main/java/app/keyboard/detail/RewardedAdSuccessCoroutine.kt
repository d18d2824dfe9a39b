/*
 * Marks a rewarded ad as loaded by setting both flags; because processing is now true, isLoadingAd
 * always ends up false.
 */
package app.keyboard.detail

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import kotlinx.coroutines.flow.update

suspend fun KeyboardDetailsPreviewViewModel.rewardedAdSuccessLoaded() {
    firstLoad.set(true)
    processing.set(true)
    _uiState.update { it.copy(isLoadingAd = !processing.get()) }
}
