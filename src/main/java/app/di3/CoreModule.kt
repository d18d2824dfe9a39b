/*
 * Exposes one Koin module whose declarations come from AppModuleDefinition.
 */
package app.di3

import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModule {

    val module: Module = module(moduleDeclaration = AppModuleDefinition())
}
