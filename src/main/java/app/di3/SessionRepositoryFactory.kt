package app.di3

import app.amplitude.AmplitudeConfigRepositoryImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for AmplitudeConfigRepositoryImpl — combines remote config, local DAO, and JSON serialization
internal class SessionRepositoryFactory : Function2<FactoryScope, ParametersHolder, AmplitudeConfigRepositoryImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): AmplitudeConfigRepositoryImpl {
        // Three dependencies resolved by type in the constructor's parameter order; params holds
        // nothing used here.
        return AmplitudeConfigRepositoryImpl(scope.get(), scope.get(), scope.get())
    }
}
