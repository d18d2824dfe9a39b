package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the flag controlling whether glide typing is enabled; off until the user turns it on.
 */
internal val GlideEnabledReader: (Preferences) -> Boolean = {
    it[KeyboardGestureSettings.glideEnabledKey] ?: false
}
