package app.di3

import app.symbols.SymbolsHolder
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for SymbolsHolder — creates symbol holder with no dependencies
class DefaultHandlerFactory : Function2<FactoryScope, ParametersHolder, SymbolsHolder> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): SymbolsHolder {
        // No scope lookups; every call yields a separate SymbolsHolder.
        return SymbolsHolder()
    }
}
