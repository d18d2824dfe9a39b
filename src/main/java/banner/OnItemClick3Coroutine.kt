package banner

import app.settings.items.SettingsItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsDevViewModel

/**
 * Handles a ShowOnboarding click. Any other item type throws ClassCastException.
 */
internal suspend fun SettingsDevViewModel.OnItemClick3Coroutine(event: SettingsItem) {
    // Only the item type is checked; the setting is always switched on.
    event as SettingsItem.ShowOnboarding
    contentDao.setNotified(true)
}
