/*
 * Builds IsInterstitialAdShowEnabledUseCaseImpl, imported here as ServiceWatcher, from four
 * dependencies looked up in the Koin scope by type. The last one is ThrottlingTimeAdsUseCase,
 * imported as KeywordsRepository.
 */
package app.di3

import app.garmelix.callbacks.ValueAccessor
import app.ads.interstitial.ThrottlingTimeAdsUseCase as KeywordsRepository
import app.ads.interstitial.IsInterstitialAdShowEnabledUseCaseImpl as ServiceWatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope
import app.service.state.ServiceEventListener
import app.service.state.ServiceStateHandler

class ServiceWatcherFactory : Function2<FactoryScope, ParametersHolder, ServiceWatcher> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): ServiceWatcher {
        // StoreDependenciesFactory in this package can build that ThrottlingTimeAdsUseCase; the
        // parameters holder is not read.
        return ServiceWatcher(factory.get<ServiceEventListener>(ServiceEventListener::class, null, null), factory.get<ValueAccessor>(ValueAccessor::class, null, null), factory.get<ServiceStateHandler>(ServiceStateHandler::class, null, null), factory.get<KeywordsRepository>(KeywordsRepository::class, null, null))
    }
}
