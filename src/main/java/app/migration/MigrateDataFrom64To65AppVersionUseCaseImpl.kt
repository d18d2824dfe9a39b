package app.migration

import app.keyboard.interactor.KeyboardThemeInteractor
import app.locale.ModuleProvider
import app.theme2.ThemeMigration
import callback.SuspendAction
import usecase.MigrateDataFrom64To65AppVersionUseCase
import kotlinx.coroutines.withContext

/**
 * Applies the 64-to-65 theme migration at most once. The done flag is set only after both theme
 * updates return, so a run that throws is retried on the next call.
 */
class MigrateDataFrom64To65AppVersionUseCaseImpl(
    private val dispatcherProvider: ModuleProvider,
    private val migrationDataPreferencesStorage: ThemeMigration,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    private val getKeyboardThemeIdAfterMigrationDataFrom64To65AppVersionUseCase: KeyboardThemeIdMigrationUseCase
) : SuspendAction, MigrateDataFrom64To65AppVersionUseCase {
    override suspend fun invoke() {
        // Load the stored flag first, or the check below could read a value that was never loaded.
        migrationDataPreferencesStorage.hydrate()
        if (migrationDataPreferencesStorage.isMigrationSuccessful()) return

        val themeId = getKeyboardThemeIdAfterMigrationDataFrom64To65AppVersionUseCase()
        // Both theme calls run on the context from dispatcherProvider: the theme's config file is
        // written again for the migrated id, then the theme is selected.
        withContext(dispatcherProvider.getThemeRepository()) {
            keyboardThemeInteractor.createThemeConfig(themeId)
            keyboardThemeInteractor.selectTheme(themeId, inDemoMode = false)
        }

        migrationDataPreferencesStorage.markMigrationSuccessful()
    }
}
