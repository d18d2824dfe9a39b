/*
 * Immutable onboarding snapshot; the defaults mean no coin status yet, install required, and
 * nothing shown.
 */
package app.domain.mandatory

import app.state.CoinState

data class MandatoryEventsState(
    val initialEarnedCoinsDialogStatus: CoinState = CoinState.None,
    val isKeyboardInstallRequired: Boolean = true,
    val keyboardTutorialShown: Boolean = false,
    val keyboardTestScreenShown: Boolean = false,
)
