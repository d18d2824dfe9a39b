package app.di3

import appcontext.getApplication
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import injection.FactoryScope
import parameters.ParametersHolder

// Factory for MainActivityViewModel — first constructor argument is the Application
class MainViewModelFactory : Function2<FactoryScope, ParametersHolder, MainActivityViewModel> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): MainActivityViewModel {
        // The first parameter is filled by getApplication(scope), not a type lookup; the remaining
        // 32 arguments are resolved by type, so their order mirrors the constructor and none may
        // be dropped.
        return MainActivityViewModel(
            getApplication(scope),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
