/*
 * Sealed states exposed by ScreenController.state, so a when over them needs no else branch.
 */
package app.state

sealed interface CoinState {
    data object None : CoinState

    data object Shown : CoinState

    /**
     * Carries a coin count; the other two states carry no data.
     */
    data class Assigned(val coins: Int) : CoinState
}
