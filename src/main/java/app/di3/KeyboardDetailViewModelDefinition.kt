/*
 * Builds KeyboardDetailsPreviewViewModel from two values that the caller passes as parameters and
 * twelve dependencies looked up in the scope.
 */
package app.di3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeyboardDetailViewModelDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each params.get() picks a caller value by the type the constructor expects at that position,
     * so the two passed values must match those parameter types.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        KeyboardDetailsPreviewViewModel(
            params.get(),
            params.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            resourceProvider = scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
