/*
 * Builds the ConfigRepository from a remote config data source and one more dependency, both
 * resolved from the Koin scope by type.
 */
package app.di3

import app.config2.ConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConfigRepositorySingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = ConfigRepository(
        remoteConfigDataSource = scope.get(),
        scope.get()
    )
}
