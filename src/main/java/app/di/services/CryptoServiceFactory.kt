/*
 * Registers the CMS API holder and the symbols repository with Koin. It also offers a factory
 * function whose kind picks which object it builds.
 */
package app.di.services

import app.network.interceptors.RequestSigningInterceptor
import app.network2.CmsApiHolder
import symbols.repository.SymbolsRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import app.network2.BannerConfigApiHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val coreCryptoServiceBeans: Module = module {
    // The singleton gets a RequestSigningInterceptor built here rather than resolved from Koin.
    // Its second argument is resolved by type.
    single { CmsApiHolder(RequestSigningInterceptor(), get()) }
    // singleOf resolves both of the repository's constructor parameters from the container by
    // type.
    singleOf(::SymbolsRepositoryImpl)
}

/**
 * Kind 0 builds the banner config API holder; any other kind the symbols repository.
 */
class CryptoServiceFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> BannerConfigApiHolder(scope.get())
        else -> SymbolsRepositoryImpl(scope.get(), scope.get())
    }
}
