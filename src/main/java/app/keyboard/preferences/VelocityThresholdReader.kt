package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import app.keyboard.settings.VelocityThreshold

/**
 * Reads the user's velocity threshold preference, defaulting to VERY_SLOW.
 */
internal val VelocityThresholdReader: (Preferences) -> VelocityThreshold = { preferences ->
    preferences[SwipeThresholdSettings.swipeVelocityThresholdKey]
        ?.let { name ->
            VelocityThreshold.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        } ?: VelocityThreshold.VERY_SLOW
}
