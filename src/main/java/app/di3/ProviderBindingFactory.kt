/*
 * Creates a KeyboardUserThemeRepositoryImpl with both of its dependencies resolved from the Koin
 * scope by their constructor types. Parameters passed at lookup are ignored.
 */
package app.di3

import app.theme.repository.KeyboardUserThemeRepositoryImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for KeyboardUserThemeRepositoryImpl
class ProviderBindingFactory : Function2<FactoryScope, ParametersHolder, KeyboardUserThemeRepositoryImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): KeyboardUserThemeRepositoryImpl {
        return KeyboardUserThemeRepositoryImpl(scope.get(), scope.get())
    }
}
