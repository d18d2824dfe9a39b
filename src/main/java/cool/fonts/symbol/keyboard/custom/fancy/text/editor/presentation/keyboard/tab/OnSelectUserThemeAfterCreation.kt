/*
 * Picks the next step after a user theme is created: when keyboardInstallStateRepository reports
 * isClosed it shows the theme-set message, and otherwise it opens keyboard setup. The scope
 * defaults to viewModelScope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

internal class OnSelectUserThemeAfterCreation(
    private val viewModel: KeyboardThemesTabViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope = viewModel.viewModelScope) {
        with(viewModel) {
            if (keyboardInstallStateRepository.isClosed) {
                scope.sendEvent(KeyboardThemesTabViewModel.Event.ShowThemeSetMessage)
            } else {
                scope.sendEvent(KeyboardThemesTabViewModel.Event.OpenKeyboardSetup)
            }
        }
    }
}
