package keyboard.settings

import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.loader.KeyboardToggleStore
import kotlinx.coroutines.flow.MutableStateFlow

internal class KeyboardSettingsRepository(
    private val keyboardPreferencesStorage: GestureAndKeyboardPreferences
) : KeyboardToggleStore {

    /**
     * Exposes the stored flows themselves, so a write through either the flow or the setter
     * changes the same state.
     */
    override val adsFlow: MutableStateFlow<Boolean> = keyboardPreferencesStorage.keyboardSettings.adsState
    override fun setShowAds(enabled: Boolean) {
        keyboardPreferencesStorage.keyboardSettings.adsState.value = enabled
    }

    override val tipsFlow: MutableStateFlow<Boolean> = keyboardPreferencesStorage.keyboardSettings.tipsState
    override fun setTips(enabled: Boolean) {
        // Changing tips also sets autoCapitalization to the same value.
        keyboardPreferencesStorage.keyboardSettings.tipsState.value = enabled
        keyboardPreferencesStorage.keyboardSettings.autoCapitalization = enabled
    }

    override val promoFlow: MutableStateFlow<Boolean> = keyboardPreferencesStorage.keyboardSettings.promoState
    override fun setPromo(enabled: Boolean) {
        keyboardPreferencesStorage.keyboardSettings.promoState.value = enabled
    }

    override val bannerFlow: MutableStateFlow<Boolean> = keyboardPreferencesStorage.keyboardSettings.bannerState
    override fun setBanner(enabled: Boolean) {
        keyboardPreferencesStorage.keyboardSettings.bannerState.value = enabled
    }
}
