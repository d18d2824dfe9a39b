package app.definitions

import app.features.FeatureProvider

/**
 * Builds a new [FeatureProvider] for each lookup of the factory module (ModuleSetup); the scope
 * and the call-site parameters are unused.
 */
class FeatureProviderDefinition(val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? = FeatureProvider()
}
