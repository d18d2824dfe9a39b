/*
 * Declares a Koin module through buildModule that registers no definitions.
 */
package app.font.di

import org.koin.core.module.Module as ModuleDefinition
import app.module.registry.ModuleFactory.buildModule

object FontModules {
    val module: ModuleDefinition = buildModule {
    }
}
