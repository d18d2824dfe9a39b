package app.di.services

import app.network.interceptors.RequestSigningInterceptor
import app.network2.CmsApiHolder
import symbols.repository.SymbolsRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val coreCryptoServiceBeans: Module = module {
    // The signing interceptor is built here rather than resolved, so this holder gets its own
    // instance.
    single { CmsApiHolder(RequestSigningInterceptor(), get()) }
    singleOf(::SymbolsRepositoryImpl)
}
