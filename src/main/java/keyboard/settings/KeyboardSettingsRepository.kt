/*
 * Exposes keyboard settings from GestureAndKeyboardPreferences under KeyboardToggleStore's ads,
 * tips, promo and banner names. Each flow is the settings' own MutableStateFlow, captured at
 * construction. Each setter writes to whatever getKeyboardSettings returns at the time of the
 * call.
 */
package keyboard.settings

import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.loader.KeyboardToggleStore
import kotlinx.coroutines.flow.MutableStateFlow

internal class KeyboardSettingsRepository(
    private val keyboardPreferencesStorage: GestureAndKeyboardPreferences
) : KeyboardToggleStore {

    override val adsFlow: MutableStateFlow<Boolean> = keyboardPreferencesStorage.getKeyboardSettings().correctionVariantsEnabled
    override fun setShowAds(enabled: Boolean) {
        keyboardPreferencesStorage.getKeyboardSettings().correctionVariantsEnabled.value = enabled
    }

    override val tipsFlow: MutableStateFlow<Boolean> = keyboardPreferencesStorage.getKeyboardSettings().autoCapitalization_
    override fun setTips(enabled: Boolean) {
        keyboardPreferencesStorage.getKeyboardSettings().autoCapitalization_.value = enabled
        // Unlike the other setters, setTips also assigns the plain autoCapitalization property, so
        // that it matches the flow value.
        keyboardPreferencesStorage.getKeyboardSettings().autoCapitalization = enabled
    }

    override val promoFlow: MutableStateFlow<Boolean> = keyboardPreferencesStorage.getKeyboardSettings().autoCorrectionEnabled
    override fun setPromo(enabled: Boolean) {
        keyboardPreferencesStorage.getKeyboardSettings().autoCorrectionEnabled.value = enabled
    }

    override val bannerFlow: MutableStateFlow<Boolean> = keyboardPreferencesStorage.getKeyboardSettings().nextWordsSuggestionsEnabled
    override fun setBanner(enabled: Boolean) {
        keyboardPreferencesStorage.getKeyboardSettings().nextWordsSuggestionsEnabled.value = enabled
    }
}
