package app.di.services

import app.font.UnicodeFontRepositoryImpl
import app.network2.BannerConfigApiHolder
import app.network2.NetworkApiHolder
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each constructor parameter here is resolved by type, so all must be registered.
 */
internal val coreComponentBeans: Module = module {
    singleOf(::BannerConfigApiHolder)

    singleOf(::UnicodeFontRepositoryImpl)
}

/**
 * Kind 0 builds the network API holder with its network error interceptor; any other kind the
 * unicode font repository.
 */
class ComponentFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> NetworkApiHolder(scope.get())
        else -> UnicodeFontRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
