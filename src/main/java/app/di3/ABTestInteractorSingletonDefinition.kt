package app.di3

import domain.abtest.ABTestInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ABTestInteractorSingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Creation throws if any of the three dependencies has no definition in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        ABTestInteractorImpl(
            contentDao = scope.get(),
            stateHandler = scope.get(),
            appInfoRepository = scope.get(),
        )
}
