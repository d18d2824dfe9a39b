package di

import app.ads.interstitial.GetInterstitialEventsStatsUseCaseImpl
import app.garmelix.callbacks.ValueAccessor
import app.service.state.ServiceEventListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the interstitial events stats over the counter store and the ads remote config, both
 * resolved by type in constructor order.
 */
class GetInterstitialEventsStatsDefinition : (Scope, ParametersHolder) -> GetInterstitialEventsStatsUseCaseImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetInterstitialEventsStatsUseCaseImpl =
        GetInterstitialEventsStatsUseCaseImpl(
            scope.get<ValueAccessor>(ValueAccessor::class, null, null),
            scope.get<ServiceEventListener>(ServiceEventListener::class, null, null),
        )
}
