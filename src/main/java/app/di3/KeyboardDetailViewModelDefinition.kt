package app.di3

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeyboardDetailViewModelDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * keyboard and keyboardLanguage are matched by type among the call parameters, not by
     * position, so the caller must supply one of each; everything else comes from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        KeyboardDetailsPreviewViewModel(
            keyboard = params.get(),
            keyboardLanguage = params.get(),
            moduleProvider = scope.get(),
            adHost = scope.get(),
            fontLocalDataSource = scope.get(),
            keyboardEditorRepository = scope.get(),
            requestSource = scope.get(),
            storage = scope.get(),
            screenController = scope.get(),
            resourceProvider = scope.get(),
            sessionManager = scope.get(),
            analyticsTracker = scope.get(),
            toggleable = scope.get(),
            exchanger = scope.get()
        )
}
