/*
 * Handles a tap on the watch-ads button. Without a network it reports NO_NETWORK and stops;
 * otherwise it shows loading unless processing is already set, restarts rewarded-event collection
 * and requests an ad.
 */
package app.keyboard.detail

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import ads.events.AdErrorType

suspend fun KeyboardDetailsPreviewViewModel.watchButtonClicked() {
    if (!networkInteractor.isEnabled()) {
        adsInteractor.triggerStateFlow(AdErrorType.NO_NETWORK)
        return
    }
    if (!processing.get()) {
        _uiState.update {
            it.copy(
                isLoadingAd = true
            )
        }
    }
    firstLoad.set(false)
    // Cancelling the previous job leaves only one collector of rewarded events, so repeated taps
    // don't handle events twice.
    paymentJob?.cancel()
    paymentJob = viewModelScope.launch(dispatcherProvider.io()) {
        startCollectRewardedEvents()
    }
    adsInteractor.loadAd(null, "keyboard_theme_preview")
}
