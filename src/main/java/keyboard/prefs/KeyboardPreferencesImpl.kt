package keyboard.prefs

import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.loader.KeyboardPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Glide typing on/off, kept in the keyboard's gesture settings (the stored glide-enabled flag).
 */
class KeyboardPreferencesImpl(
    private val preferences: GestureAndKeyboardPreferences,
) : KeyboardPreferences {

    override fun getStateFlow(): MutableStateFlow<Boolean> = preferences.getDefault().glideEnabled

    override fun setEnabled(enabled: Boolean) {
        preferences.getDefault().glideEnabled.value = enabled
    }
}
