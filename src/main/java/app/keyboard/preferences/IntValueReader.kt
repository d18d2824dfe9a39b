package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the keyboard font position preference from DataStore, defaulting to 0.
 */
internal val IntValueReader: (Preferences) -> Int = {
    it[KeyboardPreferences.fontPositionKey] ?: 0
}
