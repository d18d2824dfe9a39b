/*
 * Keeps the keyboard vibration setting in a StateFlow that mirrors stored preferences. A
 * background coroutine copies every stored value into the flow, and setActive writes the flow
 * first and then saves to storage on the same IO scope. Hardware support is checked separately
 * through the vibrator checker.
 */
package app.repository.vibration

import android.content.Context
import app.dao.ContentDao
import app.device.VibratorChecker
import app.loader.ToggleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VibrationRepositoryImpl(
    val context: Context,
    val appPreferenceStorage: ContentDao,
    val vibrationAvailableProvider: VibratorChecker
) : ToggleState {

    /**
     * SupervisorJob keeps one failed launch, such as a failed save, from cancelling the collector
     * or later saves.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts as true until storage emits its first value.
     */
    private val vibrationEnabledState = MutableStateFlow(true)
    /**
     * Points to the same object as the state, not a copy.
     */
    private val vibrationEnabledFlow = vibrationEnabledState

    init {
        // Keeps the in-memory state in sync with the stored preference
        scope.launch {
            appPreferenceStorage.isKeyboardVibrationEnabled.collect {
                vibrationEnabledState.value = it
            }
        }
    }

    /**
     * Reports whether the device has a vibrator at all, regardless of the user setting.
     */
    override val isActive: Boolean
        get() = vibrationAvailableProvider.hasVibrator()

    override val isVisible: Boolean
        get() = vibrationEnabledState.value

    /**
     * Hands out the mutable flow itself, so callers can observe it and also write to it directly.
     */
    override fun getStateFlow(): MutableStateFlow<Boolean> = vibrationEnabledFlow

    override fun setActive(enabled: Boolean) {
        // The in-memory value changes at once so readers see it immediately; the save to storage
        // runs later in the background.
        vibrationEnabledState.value = enabled
        scope.launch {
            appPreferenceStorage.setKeyboardVibrationEnabled(enabled)
        }
    }
}
