/*
 * Logs an analytics event for the keyboard-not-enabled tap, then sends the event that opens the
 * install-keyboard screen on the caller's scope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import tracking.ApplyKeyboard as KeyboardNotEnabledEvent
import kotlinx.coroutines.CoroutineScope

internal class KeyboardNotEnabledClickedLambda(
    private val viewModel: FontsDressingTabViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.analyticInteractor.logEvent(KeyboardNotEnabledEvent())
        with(viewModel) { scope.sendEvent(FontsDressingTabViewModel.SettingsDevEvent.OpenInstallKeyboardScreen) }
    }
}
