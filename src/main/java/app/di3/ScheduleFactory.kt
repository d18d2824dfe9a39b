/*
 * Assembles a CoinsInteractorImpl from six scope lookups, ignoring caller parameters.
 */
package app.di3

import coins.CoinsInteractorImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for CoinsInteractorImpl — aggregates coins-related repositories and data sources
class ScheduleFactory : Function2<FactoryScope, ParametersHolder, CoinsInteractorImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): CoinsInteractorImpl {
        // Named and positional arguments are mixed here. The positional ones must stay in the
        // constructor's declared order so each lookup infers the right type.
        return CoinsInteractorImpl(
            scope.get(),
            resourceProvider = scope.get(),
            scope.get(),
            remoteConfigDataSource = scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
