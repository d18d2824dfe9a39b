/*
 * Waits for assigned initial coins and finished keyboard setup in the mandatory event state, then
 * shows a coin congratulation alert, marks it shown, and cancels the view model's app flow job.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel.Event
import app.state.CoinState
import coins2.CongratulationDialogParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MandatoryEventsCollector(
    private val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.mandatoryEventsInteractor.state.collect {
            // None skips this emission; Shown means the dialog already appeared, so only the app
            // flow job is cancelled.
            val initCoins = when (it.initialEarnedCoinsDialogStatus) {
                is CoinState.None -> return@collect
                is CoinState.Shown -> {
                    viewModel.appFlowJob?.cancel()
                    return@collect
                }
                is CoinState.Assigned -> it.initialEarnedCoinsDialogStatus
            }

            // Wait until the keyboard setup screens are done when installation is required
            val canProceed =
                !it.isKeyboardInstallRequired || (it.keyboardTutorialShown && it.keyboardTestScreenShown)
            if (!canProceed) return@collect

            // Pauses 300 ms, then reads the coins interactor's current value rather than the
            // emitted one.
            delay(300)
            val status = viewModel.coinsInteractor.state.value
            if (status is CoinState.Assigned) {
                viewModel.handleEvent(
                    scope,
                    Event.ShowCoinsCongratulationAlert(
                        CongratulationDialogParams(R.drawable.ic_coin, initCoins.coins)
                    )
                )
                viewModel.coinsInteractor.initialEarnedCoinsDialogShown()
            }

            // Reached even when coins were not assigned, so the app flow job stops either way.
            viewModel.appFlowJob?.cancel()
        }
    }
}
