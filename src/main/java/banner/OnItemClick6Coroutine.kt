/*
 * A suspending extension that closes the view model's adHost and does nothing else.
 */
package banner

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsDevViewModel

internal suspend fun SettingsDevViewModel.OnItemClick6Coroutine() {
    adHost.close()
}
