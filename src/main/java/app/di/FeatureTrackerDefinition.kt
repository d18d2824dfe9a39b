package app.di

import app.features.FeatureTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new [FeatureTracker] for each lookup; call-site parameters are unused.
 */
class FeatureTrackerDefinition : (Scope, ParametersHolder) -> FeatureTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureTracker = FeatureTracker()
}
