/*
 * Applies the session manager's settings, then sends a toast event with the done text through the
 * holder in the calling scope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onItemClick2(holder: ActionHolder) {
    holder.sessionManager.applySettings()
    holder.sendEvent(
        this,
        SettingsDevEvent.ShowToastEvent(R.string.text_done)
    )
}
