package di

import app.ads.interstitial.LastShownTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the time of the last shown interstitial (registered as a single, so every throttling
 * check reads and writes the same one); the scope and call-site parameters are unused.
 */
class InterstitialStatsStoreDefinition(val kind: Int) : (Scope, ParametersHolder) -> LastShownTime {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LastShownTime = LastShownTime()
}
