/*
 * A suspending extension that forwards to the view model's getPurchasesInfo and returns its
 * result.
 */
package banner

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsDevViewModel

internal suspend fun SettingsDevViewModel.GetPurchasesInfoContinuation() = getPurchasesInfo()
