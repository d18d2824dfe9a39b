package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the boolean key "start hints shown" preference.
 */
internal val StartHintsShownReader: (Preferences) -> Boolean = {
    it[KeyboardHintSettings.isStartHintsShownKey] ?: false
}
