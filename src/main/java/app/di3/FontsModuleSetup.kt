package app.di3

import app.keyboard.theme3.FetchAndDownloadTrueTypeFontsUseCase
import font.mapping.KeyboardLayoutLoader
import font.mapping.KeyboardLayoutLoaderImpl
import font.mapping.SymbolLoader
import font.mapping.UnicodeFontLoader
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * The fonts module: the use case that fetches and downloads the TrueType fonts, and the loader of
 * the bundled unicode fonts.
 */
@Suppress("UNCHECKED_CAST")
class FontsModuleSetup : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<FetchAndDownloadTrueTypeFontsUseCase>(definition = FetchFontsDefinition() as Definition<FetchAndDownloadTrueTypeFontsUseCase>)
        module.single<UnicodeFontLoader>(definition = GsonStoreFactory())
        module.factory<SymbolLoader>(definition = ClientFactory())
        module.single<KeyboardLayoutLoader> { KeyboardLayoutLoaderImpl(get(), get()) }
    }
}
