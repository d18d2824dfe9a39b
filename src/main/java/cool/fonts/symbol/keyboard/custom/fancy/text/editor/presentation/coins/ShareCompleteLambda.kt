/*
 * Once the share reward is granted, drops the Share free offer from the store list and shows a
 * congratulation dialog with the Share reward amount.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import app.coins2.FreeCoinsOption
import app.coins2.StoreItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ShareCompleteLambda(
    private val viewModel: CoinsViewModel,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val coinsInteractor = viewModel.coinsInteractor
        // False means no reward was added, so nothing changes.
        if (!coinsInteractor.addShareReward()) return

        // Removes only FreeItem entries for Share; other items keep their order.
        viewModel._stateFlow.update { state ->
            state.copy(
                items = state.items.filterNot { it is StoreItem.FreeItem && it.entry == FreeCoinsOption.Share },
            )
        }
        val rewardMap = coinsInteractor.getRewards()

        val rewardedQuantity = rewardMap["Share"]!!
        viewModel.onEvent(coroutineScope, CoinsViewModel.Event.ShowCongratulationDialog(rewardedQuantity))
    }
}
