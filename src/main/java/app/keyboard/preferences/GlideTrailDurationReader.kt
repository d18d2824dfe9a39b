package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the glide trail duration, defaulting to 600.
 */
internal val GlideTrailDurationReader: (Preferences) -> Int = {
    it[KeyboardGestureSettings.glideTrailDurationKey] ?: 600
}
