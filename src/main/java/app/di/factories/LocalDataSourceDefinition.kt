package app.di.factories

import app.data.local.LocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new [LocalDataSource] for each lookup; call-site parameters are unused.
 */
class LocalDataSourceDefinition : (Scope, ParametersHolder) -> LocalDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalDataSource = LocalDataSource()
}
