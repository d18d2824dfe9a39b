package coins

import kotlinx.coroutines.flow.first
import state.CoinsState

// Suspend lambda started by `CoinsInteractorImpl`:
//   dialogShown -> CoinsState.Shown
//   else hasPurchased -> CoinsState.None
//   else -> CoinsState.Assigned(balance)
internal class CoinsStateInitContinuation(
    private val interactor: CoinsInteractorImpl,
) {
    suspend fun run() {
        // Only the first purchase value is read; later changes are not followed here.
        val hasPurchased = interactor.billingInteractor.purchasedFlow().first()
        val dialogShown = interactor.contentDao.insertFavorite()
        // dialogShown wins over a purchase. The balance is fetched only when neither holds.
        if (dialogShown) {
            interactor.mutableState.value = CoinsState.Shown
        } else if (hasPurchased) {
            interactor.mutableState.value = CoinsState.None
        } else {
            val balance = interactor.coinsRepository.getBalance()
            interactor.mutableState.value = CoinsState.Assigned(balance)
        }
    }
}
