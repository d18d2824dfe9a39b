package app.di

import org.koin.dsl.module

object AppModules {
    @JvmField
    val appModule = module (moduleDeclaration = AppKoinModule (0))
}
