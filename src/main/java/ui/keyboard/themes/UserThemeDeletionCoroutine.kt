package ui.keyboard.themes

import app.analytics2.ThemeDeletedEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel

internal class UserThemeDeletionCoroutine(
    private val themeName: String,
    private val viewModel: KeyboardThemesTabViewModel
) {
    suspend operator fun invoke() {
        val currentThemeName = viewModel.keyboardThemeInteractor.currentThemeName.value

        // Resets the active theme first, so the current theme never names a deleted one.
        if (themeName == currentThemeName) {
            viewModel.keyboardThemeInteractor.resetTheme()
        }

        viewModel.keyboardUserThemeRepository.deleteTheme(themeName)
        // Read after deletion, so the count excludes the removed theme.
        val count = viewModel.keyboardUserThemeRepository.getCustomKeyboardsCount()
        viewModel.analyticInteractor.track(ThemeDeletedEvent(custom_theme_count_after_deleted = count.toString()))
    }
}
