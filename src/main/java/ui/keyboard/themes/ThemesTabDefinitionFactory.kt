package ui.keyboard.themes

import app.migration.MigrateDataFrom64To65AppVersionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the 64-to-65 migration use case the keyboard themes presenter runs as its SuspendAction
 * (ModuleLambda), with the same lookups as ThemesTabModule.
 */
class ThemesTabDefinition : (Scope, ParametersHolder) -> MigrateDataFrom64To65AppVersionUseCaseImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MigrateDataFrom64To65AppVersionUseCaseImpl =
        MigrateDataFrom64To65AppVersionUseCaseImpl(
            dispatcherProvider = scope.get(),
            migrationDataPreferencesStorage = scope.get(),
            keyboardThemeInteractor = scope.get(),
            getKeyboardThemeIdAfterMigrationDataFrom64To65AppVersionUseCase = scope.get()
        )
}
