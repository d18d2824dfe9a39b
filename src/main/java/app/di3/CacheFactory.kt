/*
 * Builds an UnlockContentParamsRepositoryImpl for Koin. Its single constructor argument is
 * resolved from the scope by inferred type, and the passed parameters are ignored.
 */
package app.di3

import app.data.rewarded.UnlockContentParamsRepositoryImpl
import org.koin.core.scope.Scope as FactoryScope
import org.koin.core.parameter.ParametersHolder

// Factory for UnlockContentParamsRepositoryImpl — backed by the content DAO
class CacheFactory : Function2<FactoryScope, ParametersHolder, UnlockContentParamsRepositoryImpl> {
    override fun invoke(scope: FactoryScope, params: ParametersHolder): UnlockContentParamsRepositoryImpl {
        return UnlockContentParamsRepositoryImpl(scope.get())
    }
}
