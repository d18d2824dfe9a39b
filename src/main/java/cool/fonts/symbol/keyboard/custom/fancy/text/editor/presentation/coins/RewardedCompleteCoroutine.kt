package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import kotlinx.coroutines.CoroutineScope

/**
 * Credits the watch-video reward first. Only if that succeeds does it show the congratulation
 * dialog, with the amount stored under the "WatchVideo" rewards key.
 */
suspend fun CoroutineScope.RewardedCompleteCoroutine(viewModel: CoinsViewModel) {
    if (!viewModel.coinsInteractor.addWatchVideoReward()) {
        return
    }

    val watchVideoReward = viewModel.coinsInteractor.getRewards()["WatchVideo"]!!
    viewModel.onEvent(
        scope = this,
        event = CoinsViewModel.Event.ShowCongratulationDialog(watchVideoReward),
    )
}
