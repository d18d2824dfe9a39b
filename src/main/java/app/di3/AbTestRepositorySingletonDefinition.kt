/*
 * Builds the A/B-test repository from four dependencies resolved from the Koin scope by type,
 * while the Any return type hides the concrete class.
 */
package app.di3

import firebase.abtest.ABTestRepositoryImpl as AbTestRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AbTestRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        AbTestRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
