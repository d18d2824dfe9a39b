package app.loader

import app.widget2.MelvoVikInfo
import app.iconmodel.IconCover
import kotlinx.coroutines.flow.Flow
import themes.ThemeCategory
import themes.ThemeWallpaper

/**
 * The themes catalog: categories, previews, widgets and icon covers of each theme, kept in the
 * database and refreshed from the CMS.
 */
interface FontCatalogSource {

    fun observeFontsByFamily(identifier: String): Flow<List<MelvoVikInfo>>

    fun getAllFamilies(): Flow<List<ThemeCategory>>

    fun getFamily(id: String): Flow<ThemeWallpaper?>

    fun observeFontVariants(id: String): Flow<List<IconCover>>

    fun getFontFamilyInfo(id: String): Flow<ThemeCategory?>

    suspend fun loadFamilies(): Result<Unit>

    suspend fun downloadFont(identifier: String): Result<Unit>

    suspend fun installFont(itemId: String, resId: String)
}
