package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the delete key long press action.
 */
internal val DeleteKeyLongPressReader: (Preferences) -> String = {
    it[KeyboardGestureSettings.deleteKeyLongPressKey] ?: "delete_character"
}
