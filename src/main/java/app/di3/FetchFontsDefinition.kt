/*
 * Koin definition that assembles FetchAndDownloadTrueTypeFontsUseCase from three collaborators
 * resolved in the scope: ModuleProvider, FontBundleRepository and FilesManager.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.files.FilesManager
import app.keyboard.theme3.FetchAndDownloadTrueTypeFontsUseCase
import app.loader.FontBundleRepository
import app.locale.ModuleProvider

internal class FetchFontsDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Lookups run left to right, so the first missing definition aborts creation before the
        // later ones are resolved.
        return FetchAndDownloadTrueTypeFontsUseCase(p1.get(ModuleProvider::class, null, null), p1.get(FontBundleRepository::class, null, null), p1.get(FilesManager::class, null, null))
    }
}
