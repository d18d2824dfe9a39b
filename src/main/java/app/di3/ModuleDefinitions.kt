package app.di3

import app.database.dao.DatabaseAction
import app.fonts.dressing.ModuleLambda
import app.keyboard.preferences.FontSizeMultiplierPortraitOrModule
import app.keyboard.preferences.LandscapeInputUiModeOrModule
import app.migration.FileNamesOrModuleFunction
import org.koin.core.module.Module as ModuleDefinition
import app.module.registry.ModuleFactory
import app.util2.AppModulesFunction
import theme.setup.icons.DependencyDispatcher

object ModuleDefinitions {
    @JvmField
    val appModulesDefinition: ModuleDefinition = ModuleFactory.buildModule(AppModulesFunction(1))
    @JvmField
    val dressingDefinition: ModuleDefinition = ModuleFactory.buildModule(ModuleLambda(1))
    /** The keyboard host single. */
    @JvmField
    val definitionOu: ModuleDefinition = ModuleFactory.buildModule(FontSizeMultiplierPortraitOrModule(1))
    /** The onboarding screen's view model and component. */
    @JvmField
    val definitionTx: ModuleDefinition = ModuleFactory.buildModule(LandscapeInputUiModeOrModule(1))
    /** Includes definitionOu and definitionTx, so it comes after them. */
    @JvmField
    val migrationDefinition: ModuleDefinition = ModuleFactory.buildModule(FileNamesOrModuleFunction(1))
    /** The exception, join and navigation state holders and the widget size store. */
    @JvmField
    val stateHoldersDefinition: ModuleDefinition = ModuleFactory.buildModule(DatabaseAction(1))
    /** The widgets screens' view models, repositories and remote views providers. */
    @JvmField
    val widgetsDefinition: ModuleDefinition = ModuleFactory.buildModule(DependencyDispatcher(1))
}
