package app.di3

import category.mapping.AssetsProvider
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for AssetsProvider — injects ResourceProvider into asset data provider
class RemoteSourceFactory : Function2<FactoryScope, ParametersHolder, AssetsProvider> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): AssetsProvider {
        // One dependency resolved by type; a new provider on every call.
        return AssetsProvider(scope.get())
    }
}
