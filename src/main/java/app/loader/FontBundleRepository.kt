package app.loader

import app.fonts.FontInfo
import app.keyboard.layout.KeyboardScript
import app.keyboard.model.TrueTypeFont
import kotlinx.coroutines.flow.Flow
import settings.ui.ManagedSettingProperty

/**
 * The TrueType fonts: bundled ones seeded from assets, downloaded ones from the CMS, and the
 * settings that order them.
 */
interface FontBundleRepository {

    suspend fun loadCatalog()

    suspend fun getFonts(): Result<List<TrueTypeFont>>

    suspend fun updateFonts(fonts: ArrayList<TrueTypeFont>)

    suspend fun clearAll()

    suspend fun addFonts(fonts: ArrayList<TrueTypeFont>)

    suspend fun findFontById(id: String): TrueTypeFont

    fun observeFontsForGroup(group: KeyboardScript): Flow<List<TrueTypeFont>>

    suspend fun refreshCatalog(): Result<Any?>

    fun observeAllFonts(): Flow<List<TrueTypeFont>>

    suspend fun replaceFonts(fonts: List<TrueTypeFont>)

    suspend fun processBatch(payload: ArrayList<ManagedSettingProperty>)
}
