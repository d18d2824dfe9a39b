/*
 * Picks the tutorial's current setup step from the install-state repository and writes it into the
 * view model's state. While isClosed is false it selects the installed step, enables only the
 * first button and launches stepButtonClick, which emits the matching screen event. While
 * isConnected is false it does the same for the enabled step with only the second button. Once
 * both checks pass it either opens the chat screen or closes the screen, then records the finish
 * step.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardViewModel.ScreenEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.tutorial.bindings.SetupStep

internal suspend fun SetupKeyboardViewModel.checkKeyboardStatus() {
    // The checks run in order, so isConnected is read only when isClosed is true. The early
    // returns keep these two branches from being overwritten by the finish step at the end.
    if (keyboardInstallStateRepository.isClosed.not()) {
        _state.update {
            it.copy(
                keyboardInstalledStep = SetupStep.KEYBOARD_INSTALLED_STEP,
                isFirstButtonEnabled = true,
                isSecondButtonEnabled = false
            )
        }
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            // The step is read back from state after the update above. In this branch it is
            // KEYBOARD_INSTALLED_STEP, which stepButtonClick turns into OpenInstallKeyboardScreen.
            state.value.keyboardInstalledStep.let {
                stepButtonClick(
                    scope = this,
                    step = it,
                    viewModel = this@checkKeyboardStatus,
                )
            }
        }
        return
    } else if (keyboardInstallStateRepository.isConnected.not()) {
        _state.update {
            it.copy(
                keyboardInstalledStep = SetupStep.KEYBOARD_ENABLED_STEP,
                isFirstButtonEnabled = false,
                isSecondButtonEnabled = true
            )
        }
        viewModelScope.launch(dispatcherProvider.getThemeRepository()) {
            state.value.keyboardInstalledStep.let {
                stepButtonClick(
                    scope = this,
                    step = it,
                    viewModel = this@checkKeyboardStatus,
                )
            }
        }
        return
    } else if (
        appInfoInteractor.isPurchased().not() &&
        openedFrom != AppValueOpenedFrom.FONTS
    ) {
        viewModelScope.emitEvent(ScreenEvent.OpenChatScreen)
    } else {
        closeScreen()
    }
    _state.update {
        it.copy(
            keyboardInstalledStep = SetupStep.KEYBOARD_FINISH_STEP
        )
    }
}
