package app.di.services

import app.font.UnicodeFontRepositoryImpl
import app.network2.BannerConfigApiHolder
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Each constructor parameter here is resolved by type, so all must be registered.
 */
internal val coreComponentBeans: Module = module {
    singleOf(::BannerConfigApiHolder)

    singleOf(::UnicodeFontRepositoryImpl)
}
