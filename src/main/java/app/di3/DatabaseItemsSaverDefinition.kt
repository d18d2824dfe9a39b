/*
 * Builds a DatabaseItemsSaver for Koin; its single dependency is resolved from the scope and any
 * supplied parameters are ignored.
 */
package app.di3

import app.data.repository.DatabaseItemsSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DatabaseItemsSaverDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return DatabaseItemsSaver(
                scope.get()
            )
    }
}
