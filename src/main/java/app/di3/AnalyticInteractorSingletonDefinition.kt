package app.di3

import analytics.interactor.AnalyticInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnalyticInteractorSingletonDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Seven dependencies, all resolved by type from the scope; creation fails if any one of them
     * has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        AnalyticInteractorImpl(
            analytic = scope.get(),
            configHolder = scope.get(),
            resourceProvider = scope.get(),
            locator = scope.get(),
            sessionStore = scope.get(),
            eventListener = scope.get(),
            serviceLifecycle = scope.get()
        )
}
