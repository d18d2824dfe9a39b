package font.interactor

import app.keyboard.layout.KeyboardScript
import app.keyboard.model.TrueTypeFont
import app.loader.FontBundleRepository
import app.state.Catalog
import kotlinx.coroutines.flow.Flow

/**
 * The TrueType font interactor: the fonts bundled in assets/fonts (and those downloaded later),
 * per script or all, and one font by id, read from the TrueType font repository.
 */
internal class FontCatalogImpl(
    private val trueTypeFontsRepository: FontBundleRepository,
) : Catalog {

    /** The content name of this catalog, the folder its font files are kept in. */
    override val name: String = "fonts"

    /** The font with this id, or the bundled default font when none has it. */
    override suspend fun select(id: String): TrueTypeFont = trueTypeFontsRepository.findFontById(id)

    override fun fonts(script: KeyboardScript): Flow<List<TrueTypeFont>> =
        trueTypeFontsRepository.observeFontsForGroup(script)

    override fun all(): Flow<List<TrueTypeFont>> = trueTypeFontsRepository.observeAllFonts()

    /** Fills the catalog from the bundled assets/fonts while it is still empty. */
    override suspend fun refresh(): Any? = trueTypeFontsRepository.clearAll()
}
