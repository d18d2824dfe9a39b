/*
 * Claims the daily gift and, if that succeeded, shows a congratulation dialog with the DailyGift
 * reward amount.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class RewardDailyLambda(
    private val viewModel: CoinsViewModel,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val claimed = try {
            viewModel.coinsInteractor.claimDailyGift()
        } catch (cause: CancellationException) {
            throw cause
        } catch (exception: Exception) {
            Timber.e(exception, "[Coins] rewardDaily failed")
            false
        }

        if (!claimed) return

        val rewardMap = viewModel.coinsInteractor.getRewards()

        // A missing DailyGift entry makes !! throw here.
        val rewardedQuantity = rewardMap["DailyGift"]!!
        viewModel.onEvent(coroutineScope, CoinsViewModel.Event.ShowCongratulationDialog(rewardedQuantity))
    }
}
