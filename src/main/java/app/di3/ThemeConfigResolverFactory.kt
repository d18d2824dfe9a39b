package app.di3

import app.files.FilesManager
import app.font2.FontLocalDataSource
import app.keyboard.theme3.ThemeConfigResolver
import app.locale.ModuleProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as FactoryScope

/**
 * Builds a ThemeConfigResolver from a module provider, a files manager and a font local data
 * source, each looked up in the Koin scope by type with no qualifier or parameters.
 */
class ThemeConfigResolverFactory : Function2<FactoryScope, ParametersHolder, ThemeConfigResolver> {
    override fun invoke(factory: FactoryScope, parametersHolder: ParametersHolder): ThemeConfigResolver {
        // Dependencies are resolved in this order, then passed in constructor order
        val moduleProvider = factory.get<ModuleProvider>(ModuleProvider::class, null, null)
        val filesManager = factory.get<FilesManager>(FilesManager::class, null, null)
        val fontLocalDataSource = factory.get<FontLocalDataSource>(FontLocalDataSource::class, null, null)
        // The argument order differs from the lookup order above: the font data source goes first,
        // then the module provider and the files manager.
        return ThemeConfigResolver(fontLocalDataSource, moduleProvider, filesManager)
    }
}
