/*
 * Starts unlocking one icon through a rewarded ad. Without a network connection it only calls
 * loadAd with the no-network error type. Otherwise it shows progress, stores the icon as pending,
 * and replaces any earlier collector job with one that sends ad events to the start, reward and
 * failure handlers. It then requests an ad for the icon_pack_icon placement.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import ads.events.AdErrorType
import ads.events.AdEvent
import androidx.lifecycle.viewModelScope
import iconinstallmodel.RalvaLiaItemUi as AppInfoModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OnUnlockIconClickedAction(private val viewModel: ObleNexSetupViewModel,
                                private val icon: AppInfoModel) {

    suspend operator fun invoke() {
        val adsInteractor = viewModel.adsInteractor
        if (!viewModel.networkInteractor.isEnabled()) {
            adsInteractor.loadAd(AdErrorType.NO_NETWORK)
            return
        }

        viewModel.state.update {
            it.copy(hasProgress = true)
        }

        viewModel.initialized = false

        viewModel.pendingIcon = icon

        // Cancelling the previous job leaves one collector running, so events from an earlier
        // click can't run the handlers a second time.
        viewModel.updateJob?.cancel()

        viewModel.updateJob = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
            // The rewarded ad's events: its start and its reward unlock the pending icon.
            adsInteractor.getUserIntent().collect { event ->
                when (event) {
                    is AdEvent.Displayed -> OnRewardedVideoStartedAction(viewModel)()
                    is AdEvent.UserRewarded -> {
                        // This is launched in viewModelScope rather than as a child of this job,
                        // so cancelling the job on the next line doesn't cancel the unlock. After
                        // one reward, collection stops.
                        viewModel.viewModelScope.launch { OnRewardedCompleteShowAction(viewModel)() }
                        viewModel.updateJob?.cancel()
                    }
                    is AdEvent.Failed -> viewModel.showAd(event.type)
                    else -> {}
                }
            }
        }

        adsInteractor.loadAd(null, adPlacement = "icon_pack_icon")
    }

}
