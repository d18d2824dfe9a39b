/*
 * Builds the downloaded-data availability use case from a module provider, a font local data
 * source and a files manager, each looked up in the Koin scope by type. All three lookups finish
 * before the constructor runs, so a missing definition fails before any use case exists.
 */
package app.di3

import app.files.FilesManager
import app.font2.FontLocalDataSource
import app.keyboard.theme3.KeyboardThemeDownloadedDataAvailabilityUseCaseImpl
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

class KeyboardThemeDownloadedDataAvailabilityUseCaseFactory : Function2<FactoryScope, ParametersHolder, KeyboardThemeDownloadedDataAvailabilityUseCaseImpl> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): KeyboardThemeDownloadedDataAvailabilityUseCaseImpl {
        // Dependencies are resolved in this order, then passed in constructor order
        val moduleProvider = factory.get<ModuleProvider>(ModuleProvider::class, null, null)
        // Each lookup uses no qualifier and no parameters.
        val fontLocalDataSource = factory.get<FontLocalDataSource>(FontLocalDataSource::class, null, null)
        val filesManager = factory.get<FilesManager>(FilesManager::class, null, null)
        // The constructor takes the font data source first, then the module provider and files
        // manager.
        return KeyboardThemeDownloadedDataAvailabilityUseCaseImpl(fontLocalDataSource, moduleProvider, filesManager)
    }
}
