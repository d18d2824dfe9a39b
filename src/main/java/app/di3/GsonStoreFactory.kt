/*
 * Creates a UnicodeFontLoaderImpl, resolving both constructor arguments from the Koin scope in
 * declaration order. Nothing from the passed parameters is read.
 */
package app.di3

import font.mapping.UnicodeFontLoaderImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for UnicodeFontLoaderImpl — resolves ResourceProvider and Gson from scope
class GsonStoreFactory : Function2<FactoryScope, ParametersHolder, UnicodeFontLoaderImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): UnicodeFontLoaderImpl {
        return UnicodeFontLoaderImpl(scope.get(), scope.get())
    }
}
