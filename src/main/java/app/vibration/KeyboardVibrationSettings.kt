/*
 * Exposes keyboard vibration settings by delegating to a ToggleState. isEnabled reads isVisible,
 * while isAllowed reads isActive, which is the state setEnabled writes through setActive.
 */
package app.vibration

import app.loader.ToggleState
import kotlinx.coroutines.flow.StateFlow
import interactor.RetryPolicy

class KeyboardVibrationSettings(
    keyboardVibrationRepository: ToggleState
): RetryPolicy {

    private val toggleState = keyboardVibrationRepository
    /**
     * The flow is taken once at construction, and vibrationFlow returns that same instance.
     */
    private val enabledFlow = keyboardVibrationRepository.getStateFlow()

    override fun isEnabled(): Boolean {
        return toggleState.isVisible
    }

    override fun isAllowed(): Boolean {
        return toggleState.isActive
    }

    override fun vibrationFlow(): StateFlow<Boolean> {
        return enabledFlow
    }

    override fun setEnabled(enabled: Boolean) {
        toggleState.setActive(enabled)
    }
}
