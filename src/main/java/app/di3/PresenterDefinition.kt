/*
 * Builds a SymbolsRepositoryAdapter for Koin, resolving its single dependency from the scope by
 * type.
 */
package app.di3

import app.symbols2.SymbolsRepositoryAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PresenterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        SymbolsRepositoryAdapter(scope.get())
}
