/*
 * Builds a LevelCompositeStore for Koin from two dependencies, each resolved from the scope by its
 * constructor parameter's type.
 */
package app.di3

import app.level.LevelCompositeStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LevelCompositeStoreDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        LevelCompositeStore(
                scope.get(),
                scope.get()
            )
}
