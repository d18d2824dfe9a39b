/*
 * Koin definition function that creates a DownloadKeyboardThemeContentUseCase from a
 * ModuleProvider and a FilesManager taken from the scope.
 */
package app.di3

import app.files.FilesManager
import app.keyboard.theme3.DownloadKeyboardThemeContentUseCase
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

class DownloadKeyboardThemeContentUseCaseFactory : Function2<FactoryScope, ParametersHolder, DownloadKeyboardThemeContentUseCase> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): DownloadKeyboardThemeContentUseCase {
        // Each lookup is by type only, with no qualifier or parameters, and the holder passed in
        // is not read.
        return DownloadKeyboardThemeContentUseCase(factory.get<ModuleProvider>(ModuleProvider::class, null, null), factory.get<FilesManager>(FilesManager::class, null, null))
    }
}
