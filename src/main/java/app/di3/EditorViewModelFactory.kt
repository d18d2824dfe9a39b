package app.di3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorViewModel
import injection.FactoryScope
import parameters.ParametersHolder

// First two params are always themeId and backgroundUri
class EditorViewModelFactory : Function2<FactoryScope, ParametersHolder, KeyboardThemeEditorViewModel> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): KeyboardThemeEditorViewModel {
        // Destructuring reads params by position, so callers must pass themeId first and
        // backgroundUri second, both as String.
        val (themeId: String, backgroundUri: String) = params
        // Named arguments keep each lookup tied to its parameter whatever the constructor's order.
        return KeyboardThemeEditorViewModel(
            themeId = themeId,
            backgroundUri = backgroundUri,
            moduleProvider = scope.get(),
            themeDraftRepository = scope.get(),
            themeRepository = scope.get(),
            analyticsTracker = scope.get(),
            adHost = scope.get(),
            exceptionObserver = scope.get(),
            resourceProvider = scope.get(),
            selectUserKeyboardThemeUseCase = scope.get(),
        )
    }
}
