/*
 * Triggers the coins balance edit, then emits the done toast after that call returns.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

suspend fun ActionHolder.onItemClick1Action(scope: CoroutineScope) {
    coinsInteractor.editCoinsBalance()
    emit(scope, ActionHolder.SettingsDevEvent.ShowToast(R.string.text_done))
}
