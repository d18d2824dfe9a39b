/*
 * Builds a SymbolsStringProvider from the Android context registered with Koin, so Koin must have
 * been started with a context. The passed parameters are unused.
 */
package app.di3

import app.symbols.SymbolsStringProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for SymbolsStringProvider — resolves application context from scope
class HandlerFactory : Function2<FactoryScope, ParametersHolder, SymbolsStringProvider> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): SymbolsStringProvider {
        return SymbolsStringProvider(scope.androidContext())
    }
}
