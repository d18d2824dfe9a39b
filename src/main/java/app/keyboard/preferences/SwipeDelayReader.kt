package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the long press delay, defaulting to 300.
 */
internal val SwipeDelayReader: (Preferences) -> Int = {
    it[KeyboardPreferences.longPressDelayKey] ?: 300
}
