/*
 * Launches a coroutine in the view model's scope that has the coins interactor check the daily
 * gift.
 */
package coins2

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel
import kotlinx.coroutines.launch

fun CoinsViewModel.onDailyGiftTimeAlarm() {
    viewModelScope.launch {
        coinsInteractor.checkDailyGift()
    }
}
