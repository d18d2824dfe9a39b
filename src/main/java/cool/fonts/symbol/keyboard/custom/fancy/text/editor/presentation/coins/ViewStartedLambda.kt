/*
 * Once the rate-us reward is granted, drops the RateUs free offer from the store list and shows a
 * congratulation dialog with the RateUs reward amount.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import app.coins2.FreeCoinsOption
import app.coins2.StoreItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ViewStartedLambda(
    private val viewModel: CoinsViewModel,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val coinsInteractor = viewModel.coinsInteractor
        // False means no reward was added, so nothing changes.
        if (!coinsInteractor.addRateUsReward()) return

        // Removes only FreeItem entries for RateUs; other items keep their order.
        viewModel._stateFlow.update { state ->
            state.copy(
                items = state.items.filterNot { it is StoreItem.FreeItem && it.entry == FreeCoinsOption.RateUs },
            )
        }
        val rewardMap = coinsInteractor.getRewards()

        val rewardedQuantity = rewardMap["RateUs"]!!
        viewModel.onEvent(coroutineScope, CoinsViewModel.Event.ShowCongratulationDialog(rewardedQuantity))
    }
}
