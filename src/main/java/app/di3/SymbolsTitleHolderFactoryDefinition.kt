/*
 * Creates a SymbolsTitleHolder around one dependency that the Koin scope resolves when this
 * definition runs.
 */
package app.di3

import app.symbols.SymbolsTitleHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SymbolsTitleHolderFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        SymbolsTitleHolder(
            scope.get()
        )
}
