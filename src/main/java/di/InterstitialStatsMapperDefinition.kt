package di

import app.ads.interstitial.ResetInterstitialCounterImpl
import app.garmelix.callbacks.ValueAccessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the interstitial counter reset over the events' counter store, resolved by type.
 */
class InterstitialStatsMapperDefinition : (Scope, ParametersHolder) -> ResetInterstitialCounterImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetInterstitialCounterImpl =
        ResetInterstitialCounterImpl(scope.get<ValueAccessor>(ValueAccessor::class, null, null))
}
