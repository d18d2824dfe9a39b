/*
 * Keeps the keyboard hint progress in DataStore: a step enum saved by its name and a flag for
 * whether the first hints were shown. Both properties use the same store, write scope and
 * hydrator, and each turns raw preferences into a value through its own reader.
 */
package app.keyboard.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.keyboard.settings.OnboardingStep as KeyboardHintStep
import app.preferences.cached.createEnumProperty
import app.preferences.cached.createBooleanProperty
import app.preferences.cached.PreferencesHydrator
import kotlinx.coroutines.CoroutineScope

class KeyboardHintSettings(
    dataStore: DataStore<Preferences>,
    writeScope: CoroutineScope,
    hydrator: PreferencesHydrator,

    ) {
    /**
     * KeyboardHintStepReader matches the stored string to a constant name ignoring case, so "none"
     * and "NONE" both give NONE. A missing key or an unknown name also yields NONE.
     */
    internal var keyboardHintStep: KeyboardHintStep by createEnumProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.keyboardHintStepKey,
        KeyboardHintStepReader
    )
    /**
     * StartHintsShownReader gives false while the key has never been written.
     */
    internal var isStartHintsShown: Boolean by createBooleanProperty(
        dataStore,
        writeScope,
        hydrator,
        Companion.isStartHintsShownKey,
        StartHintsShownReader
    )

    /**
     * Renaming either key string leaves values saved under the old name unread, so the readers
     * return their defaults.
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
