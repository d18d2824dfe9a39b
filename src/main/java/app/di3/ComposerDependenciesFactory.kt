/*
 * Koin definition function that creates a new FetchAndDownloadKeywordsUseCase on each call from
 * three dependencies looked up in the scope by type.
 */
package app.di3

import app.files.FilesManager
import app.keyboard.theme3.FetchAndDownloadKeywordsUseCase
import app.loader.FontRepository
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

class ComposerDependenciesFactory : Function2<FactoryScope, ParametersHolder, FetchAndDownloadKeywordsUseCase> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): FetchAndDownloadKeywordsUseCase {
        // The null arguments mean no qualifier and no injected parameters, so only the default
        // definitions of ModuleProvider, FontRepository and FilesManager are used, in constructor
        // order.
        return FetchAndDownloadKeywordsUseCase(factory.get<ModuleProvider>(ModuleProvider::class, null, null), factory.get<FontRepository>(FontRepository::class, null, null), factory.get<FilesManager>(FilesManager::class, null, null))
    }
}
