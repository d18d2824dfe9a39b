package app.di3

import app.modules.SwitchedModuleDeclaration
import app.module.registry.b_2

object AppModuleHolder {
    /**
     * Set once, when AppModuleHolder is first accessed, from declaration kind 1.
     */
    val appModule = b_2.a(SwitchedModuleDeclaration(1))
}
