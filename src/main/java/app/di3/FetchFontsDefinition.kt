package app.di3

import app.files.FilesManager
import app.keyboard.theme3.FetchAndDownloadTrueTypeFontsUseCase
import app.loader.FontBundleRepository
import app.locale.ModuleProvider
import c70.a_2
import g70.b_2
import kotlin.jvm.functions.Function2

internal class FetchFontsDefinition : Function2<b_2, a_2, Any?> {
    override fun invoke(p1: b_2, p2: a_2): Any? {
        // The three lookups run left to right: ModuleProvider, FontBundleRepository, then
        // FilesManager.
        return FetchAndDownloadTrueTypeFontsUseCase(p1.b(ModuleProvider::class, null, null), p1.b(FontBundleRepository::class, null, null), p1.b(FilesManager::class, null, null))
    }
}
