package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the flag that controls whether key preview popups should be shown.
 *
 * Defaults to true.
 */
internal val BooleanFlagReader: (Preferences) -> Boolean = {
    it[KeyboardPreferences.popupEnabledKey] ?: true
}
