package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UnlockWatchButtonClickedCoroutine(
    private val viewModel: UnlockUnicodeFontsByRewardViewModel,
) {

    suspend fun run() {
        // The watching flag is set before the ad is requested, so the UI shows the watching state
        // for the whole ad flow.
        viewModel._state.update { it.copy(isWatching = true) }

        // Cancelling the earlier job keeps one reward listener active per click.
        viewModel.rewardJob?.cancel()
        // The reward listener is launched before showAd is called.
        viewModel.rewardJob = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            RewardSuccessCoroutine(viewModel).run()
        }

        viewModel.adHost.showAd(activity = null, placement = "unicode_font_from_app")
    }
}
