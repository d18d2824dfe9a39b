package app.di.services

import app.billing5.BillingRepositoryImpl
import app.network.interceptors.NetworkErrorInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import app.network.interceptors.RequestSigningInterceptor
import app.network2.CmsApiHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val coreDataBeans: Module = module {
    // factory, so every lookup creates a fresh interceptor instance.
    factory { NetworkErrorInterceptor() }
    // The four further arguments are resolved by type and must be registered.
    single { BillingRepositoryImpl(androidApplication(), get(), get(), get(), get()) }
}

/**
 * Kind 0 builds the CMS API holder with its request signing interceptor; any other kind the billing
 * repository, the app's user session repository.
 */
class DataFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> CmsApiHolder(RequestSigningInterceptor(), scope.get())
        else -> BillingRepositoryImpl(scope.androidApplication(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
