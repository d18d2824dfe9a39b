package app.di3

import app.remoteconfig.RemoteConfigStorageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CounterDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Uses the storage's own default scope and ignores the scope and any supplied parameters.
        return RemoteConfigStorageImpl()
    }
}
