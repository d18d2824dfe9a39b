/*
 * Passes a coin count to screenController's balance update after clamping it to 0..999999, so -5
 * becomes 0.
 */
package banner

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.DevSettingsViewModel as SettingsDevViewModel

internal suspend fun SettingsDevViewModel.OnSetCoinsBalanceCoroutine(coins: Int) {
    screenController.updateCoinsBalance(coins.coerceIn(0, 999999))
}
