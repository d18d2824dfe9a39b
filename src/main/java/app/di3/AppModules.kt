/*
 * Holds three Koin modules, all built once when this object is first initialized.
 */
package app.di3

import app.core.ModuleInitializer
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {

    /**
     * ModuleInitializer(1) is applied to this module's declaration receiver.
     */
    val serviceModule: Module = module { ModuleInitializer(1)(this) }

    val bannerModule: Module = module(moduleDeclaration = AppModule())

    val utilsModule: Module = module(moduleDeclaration = ModuleRegistrationDefinition())

}
