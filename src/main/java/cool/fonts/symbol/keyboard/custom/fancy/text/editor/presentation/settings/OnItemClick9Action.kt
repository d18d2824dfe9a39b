/*
 * Sends a clipboard-copy event labelled FirebaseAppInstanceId whose value is whatever the holder's
 * content DAO returns from getFavorites.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onItemClick9(holder: ActionHolder) {
    holder.sendEvent(
        this, SettingsDevEvent.CopyValueToClipboardEvent(
            "FirebaseAppInstanceId", holder.contentDao.getFavorites()
        )
    )
}
