package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the flag controlling whether the glide trail is shown.
 */
internal val GlideShowTrailReader: (Preferences) -> Boolean = {
    it[KeyboardGestureSettings.glideShowTrailKey] ?: true
}
