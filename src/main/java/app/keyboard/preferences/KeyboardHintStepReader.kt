package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import app.keyboard.settings.OnboardingStep as KeyboardHintStep

/**
 * Reads the user's preference for keyboard language hint step from DataStore.
 */
internal val KeyboardHintStepReader: (Preferences) -> KeyboardHintStep = {
    it[KeyboardHintSettings.keyboardHintStepKey]
        ?.let { step ->
            KeyboardHintStep.values().firstOrNull { it.name.equals(step, ignoreCase = true) }
        } ?: KeyboardHintStep.NONE
}
