package coins

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import logging.AppLogger
import app.state.CoinState

// Suspend lambda started by `CoinsInteractorImpl`: combines three flows and waits
// for the first non-null decision; when the state is Assigned and both flags are
// set, calls `initialEarnedCoinsDialogShown()`.
internal class OnboardingSuppressContinuation(
    private val interactor: CoinsInteractorImpl,
) {
    suspend fun run() {
        // Suspends until there is a decision. Shown yields false at once, Assigned waits for both
        // flags to be true, and None keeps waiting.
        val shouldSuppress = combine(
            interactor.dialogShown,
            interactor.billingInteractor.purchasedFlow(),
            interactor.mutableState,
        ) { dialogShownValue, hasPurchased, state ->
            when (state) {
                is CoinState.Shown -> false
                is CoinState.Assigned -> if (dialogShownValue && hasPurchased) true else null
                is CoinState.None -> null
            }
        }.first { it != null }
        // Only true calls initialEarnedCoinsDialogShown(). A false from Shown ends without action.
        if (shouldSuppress == true) {
            AppLogger.instance.log("[Global Fonts][Coins] initial earned coins dialog suppressed by onboarding purchase")
            interactor.initialEarnedCoinsDialogShown()
        }
    }
}
