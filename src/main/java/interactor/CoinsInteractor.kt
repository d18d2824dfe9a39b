package interactor

import app.state.CoinState
import kotlinx.coroutines.flow.StateFlow

/** The coins balance: synced at start, its state, and the gift dialog once shown. */
interface CoinsInteractor {
    suspend fun sync()

    fun state(): StateFlow<CoinState>

    suspend fun markDialogShown()
}
