/*
 * Handles a rewarded error by calling handleRewardedError with a null argument.
 */
package coins2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel

suspend fun CoinsViewModel.onRewardedError() {
    handleRewardedError(null)
}
