package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import ads.events.AdErrorType
import androidx.lifecycle.viewModelScope
import iconmodels.AppInfoModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnUnlockIconClickedAction(private val viewModel: ObleNexSetupViewModel,
                                private val icon: AppInfoModel) {

    suspend operator fun invoke() {
        val adsInteractor = viewModel.adsInteractor
        // When offline, no progress is shown and pendingIcon is left as it was.
        if (!viewModel.networkInteractor.isNetworkAvailable()) {
            adsInteractor.loadAd(AdErrorType.NO_NETWORK)
            return
        }

        viewModel.state.update {
            it.copy(hasProgress = true)
        }

        viewModel.initialized = false

        // The rewarded-complete action reads this to know which icon to unlock.
        viewModel.pendingIcon = icon

        // Cancels the previous collector so repeated clicks keep only one running.
        viewModel.updateJob?.cancel()

        viewModel.updateJob = viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            viewModel.rewardedVideoInteractor.events.collect {}
        }

        // Runs last, after pendingIcon is set, so a completed reward can find it.
        adsInteractor.showAd(null, placementName = "icon_pack_icon")
    }

}
