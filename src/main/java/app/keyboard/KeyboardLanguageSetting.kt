package app.keyboard

import settings.ui.ManagedSettingProperty

/** A keyboard language (its tag) with its setting: enabled or not, and its place in the list. */
data class KeyboardLanguageSetting(
    val languageTag: String,
    val managedSetting: ManagedSettingProperty,
)
