package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the flag controlling whether the glide preview is shown.
 */
internal val GlideShowPreviewReader: (Preferences) -> Boolean = {
    it[KeyboardGestureSettings.glideShowPreviewKey] ?: true
}
