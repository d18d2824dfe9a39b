package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

/**
 * Reads the delay for how frequently the glide preview should be refreshed, defaulting to 150.
 */
internal val GlidePreviewRefreshDelayReader: (Preferences) -> Int = {
    it[KeyboardGestureSettings.glidePreviewRefreshDelayKey] ?: 150
}
