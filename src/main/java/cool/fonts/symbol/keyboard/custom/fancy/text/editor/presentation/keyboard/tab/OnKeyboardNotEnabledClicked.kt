/*
 * Handles a tap made while the keyboard is not enabled: it logs ApplyKeyboard, then sends
 * OpenKeyboardSetup on the given scope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import kotlinx.coroutines.CoroutineScope
import tracking.ApplyKeyboard

internal class OnKeyboardNotEnabledClicked(
    private val viewModel: KeyboardThemesTabViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.analyticInteractor.logEvent(ApplyKeyboard())
        // with(viewModel) is needed because sendEvent is a member extension of the ViewModel.
        with(viewModel) {
            scope.sendEvent(KeyboardThemesTabViewModel.Event.OpenKeyboardSetup)
        }
    }
}
