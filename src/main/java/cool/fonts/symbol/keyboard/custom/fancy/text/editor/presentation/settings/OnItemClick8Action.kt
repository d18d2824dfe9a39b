/*
 * Sends a clipboard-copy event labelled QonversionUserId whose value is whatever the holder's
 * content DAO returns from getPurchases.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onItemClick8(holder: ActionHolder) {
    holder.sendEvent(
        this, SettingsDevEvent.CopyValueToClipboardEvent(
            "QonversionUserId", holder.contentDao.getPurchases()
        )
    )
}
