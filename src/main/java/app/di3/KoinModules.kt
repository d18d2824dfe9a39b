/*
 * Exposes three Koin modules: one is filled by running ModuleSetup(1) on the module itself, and
 * the others come from the FontsModuleSetup and CacheModuleInit declarations.
 */
package app.di3

import app.definitions.ModuleSetup
import cache.CacheModuleInit
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules {
    val factoryModule: Module = module { ModuleSetup(1)(this) }
    val fontsModule: Module = module(moduleDeclaration = FontsModuleSetup())
    val cacheModule: Module = module(moduleDeclaration = CacheModuleInit())
}
