/*
 * Creates a BritenixRepository from two dependencies looked up in the Koin scope, each chosen by
 * its constructor parameter type.
 */
package app.di3

import app.emoji.BritenixRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BritenixRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        BritenixRepository(
            scope.get(),
            scope.get()
        )
}
