package app.di

import app.features.FeatureLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new [FeatureLoader] for each lookup; call-site parameters are unused.
 */
class FeatureLoaderDefinition : (Scope, ParametersHolder) -> FeatureLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureLoader = FeatureLoader()
}
