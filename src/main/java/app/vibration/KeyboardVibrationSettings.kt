package app.vibration

import app.loader.ToggleState
import app.fonts.util.f_2
import settings.RetryPolicy

class KeyboardVibrationSettings(
    keyboardVibrationRepository: ToggleState
): RetryPolicy {

    private val toggleState = keyboardVibrationRepository
    /**
     * Captured once at construction, so every getEnabledFlow call returns this same flow instance
     * rather than asking the repository again.
     */
    private val enabledFlow = keyboardVibrationRepository.getStateFlow()

    override fun isVibrationEnabled(): Boolean {
        return toggleState.isActive()
    }

    override fun isVisible(): Boolean {
        return toggleState.isVisible()
    }

    override fun getEnabledFlow(): f_2<Boolean> {
        return enabledFlow
    }

    override fun setVibrationEnabled(enabled: Boolean) {
        toggleState.setActive(enabled)
    }
}
