/*
 * Builds a LevelStore for Koin, resolving its single dependency from the scope by inferred type.
 */
package app.di3

import app.level.LevelStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LevelStoreDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any =
        LevelStore(
                scope.get()
            )
}
