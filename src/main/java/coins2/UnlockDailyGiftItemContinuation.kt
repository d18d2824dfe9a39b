/*
 * Suspends until the coins view model's unlockDailyGiftItem finishes, leaving the whole daily gift
 * unlock to it.
 */
package coins2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel

class UnlockDailyGiftItemContinuation(private val viewModel: CoinsViewModel) {
    suspend fun unlockDailyGiftItem() {
        viewModel.unlockDailyGiftItem()
    }
}
