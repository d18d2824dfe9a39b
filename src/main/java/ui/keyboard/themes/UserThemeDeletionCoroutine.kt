/*
 * Deletes a user keyboard theme by name. If that theme is the selected one, it first resets the
 * selection to the default. It then reports the repository's custom theme count to analytics.
 */
package ui.keyboard.themes

import app.analytics2.ThemeDeletedEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel

internal class UserThemeDeletionCoroutine(
    private val themeName: String,
    private val viewModel: KeyboardThemesTabViewModel
) {
    suspend operator fun invoke() {
        val currentThemeName = viewModel.keyboardThemeInteractor.selectedThemeId.value

        // The reset runs before the delete, so the selection is moved off this theme before the
        // theme is removed.
        if (themeName == currentThemeName) {
            viewModel.keyboardThemeInteractor.resetSelectedThemeToDefault()
        }

        viewModel.keyboardUserThemeRepository.deleteTheme(themeName)
        // The count is read after the delete, so it reflects the repository once the removal has
        // run.
        val count = viewModel.keyboardUserThemeRepository.getCustomKeyboardsCount()
        viewModel.analyticInteractor.track(ThemeDeletedEvent(userThemesCount = count.toString()))
    }
}
