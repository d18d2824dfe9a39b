/*
 * Builds a RemoteContentRepository for Koin, resolving its one dependency from the scope; supplied
 * parameters are ignored.
 */
package app.di3

import app.content3.RemoteContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WrapperFactoryDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return RemoteContentRepository(
            scope.get()
        )
    }
}
