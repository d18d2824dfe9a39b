/*
 * Loads interstitial statistics from the holder and sends them unchanged in a stats event, using
 * the calling scope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onItemClick7(holder: ActionHolder) {
    holder.loadInterstitialStats().also {
        holder.sendEvent(
            this, SettingsDevEvent.ShowInterstitialEventsStatsEvent(it)
        )
    }
}
