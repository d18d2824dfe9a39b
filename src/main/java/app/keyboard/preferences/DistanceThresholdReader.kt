package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import app.keyboard.settings.DistanceThreshold

/**
 * Reads the user's distance threshold preference, defaulting to SHORT.
 */
internal val DistanceThresholdReader: (Preferences) -> DistanceThreshold = { preferences ->
    preferences[SwipeThresholdSettings.swipeDistanceThresholdKey]
        ?.let { name ->
            DistanceThreshold.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        } ?: DistanceThreshold.SHORT
}
