package app.settings.items

import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Rows of the settings list (SettingsViewModel.state, SettingsAdapter); GetFullAccess is the
 * premium banner row, every other row is a text row showing its label.
 */
sealed class SettingsItemUi(@StringRes val label: Int) {
    data object GetFullAccess : SettingsItemUi(R.string.settings_full_access_button_get)
    data object ManageSubscriptions : SettingsItemUi(R.string.settings_item_manage_subscriptions)
    data object KeyboardSettings : SettingsItemUi(R.string.setting_keyboard_toolbar_title)
    data object Gdpr : SettingsItemUi(R.string.settings_item_privacy_policy)
    data object ShareApp : SettingsItemUi(R.string.settings_item_share)
    data object PrivacyOptions : SettingsItemUi(R.string.settings_item_privacy_options)
    data object Feedback : SettingsItemUi(R.string.settings_item_rate)
    data object Support : SettingsItemUi(R.string.setting_support_title)
    data object About : SettingsItemUi(R.string.settings_item_about)
    data object Version : SettingsItemUi(R.string.settings_item_version)
}
