/*
 * Works out the first coin state once and writes it into the interactor's shared _state flow. It
 * suspends until the billing purchase flow emits its first value.
 */
package coins

import kotlinx.coroutines.flow.first
import app.state.CoinState

// Suspend lambda started by `CoinsInteractorImpl`:
//   dialogShown -> CoinState.Shown
//   else hasPurchased -> CoinState.None
//   else -> CoinState.Assigned(balance)
internal class CoinsStateInitContinuation(
    private val interactor: CoinsInteractorImpl,
) {
    suspend fun run() {
        val hasPurchased = interactor.billingInteractor.purchasedFlow().first()
        val dialogShown = interactor.appPreferenceStorage.isInitialEarnedCoinsDialogShown()
        if (dialogShown) {
            interactor._state.value = CoinState.Shown
        } else if (hasPurchased) {
            interactor._state.value = CoinState.None
        } else {
            // The balance is read only when neither the dialog flag nor a purchase has already
            // settled the state.
            val balance = interactor.coinsRepository.getBalance()
            interactor._state.value = CoinState.Assigned(balance)
        }
    }
}
