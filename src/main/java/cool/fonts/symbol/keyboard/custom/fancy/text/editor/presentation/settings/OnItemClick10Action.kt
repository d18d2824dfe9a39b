/*
 * Builds the purchases report and emits it for display as purchase info.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

suspend fun ActionHolder.onItemClick10Action(scope: CoroutineScope) {
    val info = buildInappPurchasesString()
    emit(scope, ActionHolder.SettingsDevEvent.ShowInappPurchasedInfo(info))
}
