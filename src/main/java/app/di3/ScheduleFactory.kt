package app.di3

import coins.CoinsInteractorImpl
import injection.FactoryScope
import parameters.ParametersHolder

// Factory for CoinsInteractorImpl — aggregates coins-related repositories and data sources
class ScheduleFactory : Function2<FactoryScope, ParametersHolder, CoinsInteractorImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): CoinsInteractorImpl {
        // Named arguments tie each lookup to its parameter, so reordering the constructor needs no
        // change here; params is not read.
        return CoinsInteractorImpl(
            moduleProvider = scope.get(),
            resourceProvider = scope.get(),
            counterRepository = scope.get(),
            remoteConfigDataSource = scope.get(),
            contentDao = scope.get(),
            sessionManager = scope.get()
        )
    }
}
