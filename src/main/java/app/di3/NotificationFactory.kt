/*
 * Creates a KeyboardLanguageRepositoryImpl entirely from the Koin scope, with no caller
 * parameters.
 */
package app.di3

import app.di.core.DataStoreNames
import app.keyboard3.KeyboardLanguageRepositoryImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for KeyboardLanguageRepositoryImpl — retrieves 7 dependencies from scope, the last one by qualifier
class NotificationFactory : Function2<FactoryScope, ParametersHolder, KeyboardLanguageRepositoryImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): KeyboardLanguageRepositoryImpl {
        // The final lookup passes DataStoreNames.dataStoreWriteScope as qualifier and no
        // parameters. Koin then picks the definition registered under that name rather than an
        // unqualified one of the same type.
        return KeyboardLanguageRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(DataStoreNames.dataStoreWriteScope, null),
        )
    }
}
