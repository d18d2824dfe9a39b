package app.di3

import app.fonts.dressing.ModuleLambda
import app.migration.FileNamesOrModuleFunction
import app.module.definition.ModuleDefinition
import app.module.registry.ModuleFactory
import app.util2.AppModulesFunction

object ModuleDefinitions {
    @JvmField
    val appModulesDefinition: ModuleDefinition = ModuleFactory.buildModule(AppModulesFunction(1))
    @JvmField
    val dressingDefinition: ModuleDefinition = ModuleFactory.buildModule(ModuleLambda(1))
    @JvmField
    val migrationDefinition: ModuleDefinition = ModuleFactory.buildModule(FileNamesOrModuleFunction(1))
}
