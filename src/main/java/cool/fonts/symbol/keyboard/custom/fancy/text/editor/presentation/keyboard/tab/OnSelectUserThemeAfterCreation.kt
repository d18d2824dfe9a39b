package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import kotlinx.coroutines.CoroutineScope

internal class OnSelectUserThemeAfterCreation(
    private val viewModel: KeyboardThemesTabViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // A closed install flow means the theme is applied and only confirmed. Otherwise the
            // user is sent to keyboard setup.
            if (keyboardInstallStateRepository.isClosed()) {
                scope.sendEvent(KeyboardThemesTabViewModel.Event.ShowThemeSetMessage)
            } else {
                scope.sendEvent(KeyboardThemesTabViewModel.Event.OpenKeyboardSetup)
            }
        }
    }
}
