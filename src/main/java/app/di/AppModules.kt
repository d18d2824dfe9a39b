package app.di

import org.koin.dsl.module

object AppModules {
    @JvmField
    val appModule = module (moduleDeclaration = AppKoinModule (0))

    /** The app's and the keyboard's DataStores and their write scope. */
    @JvmField
    val dataStoreModule = module(moduleDeclaration = AppKoinModule(1))
}
