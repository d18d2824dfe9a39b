/*
 * Exposes one module that ModuleFactory builds when this object is first accessed.
 */
package app.di3

import app.modules.SwitchedModuleDeclaration
import app.module.registry.ModuleFactory

object AppModuleHolder {
    val appModule = ModuleFactory.buildModule(SwitchedModuleDeclaration(1))
}
