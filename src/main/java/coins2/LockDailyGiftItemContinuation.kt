/*
 * Refreshes the daily gift state by delegating to refreshDailyGift.
 */
package coins2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel

suspend fun CoinsViewModel.lockDailyGiftItem() {
    refreshDailyGift()
}
