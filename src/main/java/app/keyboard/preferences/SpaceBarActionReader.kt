package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import app.keyboard.settings.SpacebarAction

/**
 * Reads the user's space bar action preference.
 */
internal val SpaceBarActionReader: (Preferences) -> SpacebarAction = { preferences ->
    preferences[KeyboardPreferences.utilityKeyActionKey]
        ?.let { name ->
            SpacebarAction.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        } ?: SpacebarAction.SWITCH_LANGUAGE
}
