/*
 * Builds the main activity view model from the Android Application plus a long run of services,
 * each resolved from the Koin scope by the type of its constructor slot. No caller parameters are
 * read.
 */
package app.di3

import org.koin.android.ext.koin.androidApplication
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for MainActivityViewModel — first constructor argument is the Application
class MainViewModelFactory : Function2<FactoryScope, ParametersHolder, MainActivityViewModel> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): MainActivityViewModel {
        // All arguments are positional. Adding, removing or reordering a MainActivityViewModel
        // constructor parameter therefore changes which type each scope.get() resolves, and every
        // resolved type needs a Koin definition or creation fails.
        return MainActivityViewModel(
            scope.androidApplication(),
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
