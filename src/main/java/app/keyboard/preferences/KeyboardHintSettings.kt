package app.keyboard.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.keyboard.settings.KeyboardHintStep
import app.preferences.cached.CachedPropertyFactory
import app.preferences.cached.PreferencesHydrator
import kotlinx.coroutines.CoroutineScope

class KeyboardHintSettings(
    dataStore: DataStore<Preferences>,
    writeScope: CoroutineScope,
    hydrator: PreferencesHydrator,

    ) {
    /**
     * Stored as the step name and matched ignoring case; a missing or unrecognised name reads as
     * NONE.
     */
    private var keyboardHintStep: KeyboardHintStep by CachedPropertyFactory.createEnumProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.keyboardHintStepKey,
        KeyboardHintStepReader
    )
    /**
     * Reads false until a value is stored, so hints count as not yet shown.
     */
    private var isStartHintsShown: Boolean by CachedPropertyFactory.createBooleanProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.isStartHintsShownKey,
        StartHintsShownReader
    )

    /**
     * Stored values are found by these key strings; changing them resets hint progress to the
     * defaults.
     */
    companion object {
        /**
         * Tracks which keyboard language hint step the user is currently on
         */
        val keyboardHintStepKey =
            stringPreferencesKey("keyboard_language_hint_step_ref")

        /**
         * Tracks whether the initial keyboard hints have been shown
         */
        val isStartHintsShownKey = booleanPreferencesKey("keyboard_is_start_hints_shown")
    }
}
