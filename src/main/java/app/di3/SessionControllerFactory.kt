/*
 * Creates an InstallKeyboardThemeByIdUseCaseImpl from six dependencies resolved from the Koin
 * scope. Caller parameters are not read.
 */
package app.di3

import app.keyboard.theme3.InstallKeyboardThemeByIdUseCaseImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for InstallKeyboardThemeByIdUseCaseImpl — assembles all dependencies from scope
class SessionControllerFactory : Function2<FactoryScope, ParametersHolder, InstallKeyboardThemeByIdUseCaseImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): InstallKeyboardThemeByIdUseCaseImpl {
        // Every argument is positional, so each scope.get() infers its type from the constructor
        // slot it fills. Reordering that constructor changes the lookups, and a missing definition
        // fails at creation.
        return InstallKeyboardThemeByIdUseCaseImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
