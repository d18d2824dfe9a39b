/*
 * Assembles AnalyticInteractorImpl from seven scope lookups, each typed by the matching
 * constructor parameter. The named resourceProvider stays in the third position, so the positional
 * arguments after it still line up.
 */
package app.di3

import analytics.interactor.AnalyticInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnalyticInteractorSingletonDefinition : Function2<Scope, ParametersHolder, AnalyticInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticInteractorImpl =
        AnalyticInteractorImpl(
            scope.get(),
            scope.get(),
            resourceProvider = scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
