/*
 * Holds one Koin module whose definitions are added by AppModuleInit(1) on the module builder.
 */
package di

import org.koin.core.module.Module
import org.koin.dsl.module
import app.definitions.AppModuleInit

object AppModules {
	val module : Module = module { AppModuleInit(1)(this) }
}
