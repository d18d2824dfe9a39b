package app.di.services

import app.billing5.BillingRepositoryImpl
import app.network.interceptors.NetworkErrorInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

internal val coreDataBeans: Module = module {
    // factory, so every lookup creates a fresh interceptor instance.
    factory { NetworkErrorInterceptor() }
    // The four further arguments are resolved by type and must be registered.
    single { BillingRepositoryImpl(androidApplication(), get(), get(), get(), get()) }
}
