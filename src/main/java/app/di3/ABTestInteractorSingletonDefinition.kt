/*
 * Builds an ABTestInteractorImpl for Koin, resolving each of its three constructor arguments from
 * the scope by the type that parameter declares.
 */
package app.di3

import domain.abtest.ABTestInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ABTestInteractorSingletonDefinition : Function2<Scope, ParametersHolder, ABTestInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ABTestInteractorImpl =
        ABTestInteractorImpl(
            scope.get(),
            scope.get(),
            appInfoRepository = scope.get(),
        )
}
