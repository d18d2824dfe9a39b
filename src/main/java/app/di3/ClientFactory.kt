/*
 * Creates a SymbolLoaderImpl by resolving its one dependency from the Koin scope, with the type
 * taken from the constructor signature. Caller parameters are ignored.
 */
package app.di3

import font.mapping.SymbolLoaderImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for SymbolLoaderImpl — resolves ResourceProvider from scope
class ClientFactory : Function2<FactoryScope, ParametersHolder, SymbolLoaderImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): SymbolLoaderImpl {
        return SymbolLoaderImpl(scope.get())
    }
}
