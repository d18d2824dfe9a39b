/*
 * Builds the keyboard theme editor view model from two caller-supplied strings and eight services
 * pulled from the Koin scope.
 */
package app.di3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorViewModel
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// First two params are always themeId and backgroundUri
class EditorViewModelFactory : Function2<FactoryScope, ParametersHolder, KeyboardThemeEditorViewModel> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): KeyboardThemeEditorViewModel {
        // Order matters: index 0 becomes themeId and index 1 the background URI. A caller that
        // swaps them passes the wrong values with no type error.
        val (themeId: String, backgroundUri: String) = params
        // The positional arguments after backgroundUri depend on constructor order, because each
        // scope.get() infers its type from the slot it fills.
        return KeyboardThemeEditorViewModel(
            themeId = themeId,
            backgroundUri,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            resourceProvider = scope.get(),
            scope.get(),
        )
    }
}
