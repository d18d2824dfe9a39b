/*
 * Maps a setup step to the screen event emitted through the view model on the given scope. The
 * installed step opens the install screen and the enabled step opens the keyboard switcher. Any
 * other step, such as the finish step, emits nothing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardViewModel.ScreenEvent
import kotlinx.coroutines.CoroutineScope
import app.tutorial.bindings.SetupStep

internal fun stepButtonClick(
    scope: CoroutineScope,
    step: SetupStep,
    viewModel: SetupKeyboardViewModel
) {
    when (step) {
        SetupStep.KEYBOARD_INSTALLED_STEP ->
            with(viewModel) { scope.emitEvent(ScreenEvent.OpenInstallKeyboardScreen) }

        SetupStep.KEYBOARD_ENABLED_STEP ->
            with(viewModel) { scope.emitEvent(ScreenEvent.OpenSwitchKeyboard) }

        else -> {
        }
    }
}
