/*
 * Declares the local store for fonts. Flows observe categories, single fonts and favorites, and
 * callers collect them for ongoing updates. One-shot suspend calls read recent themes, purchases
 * and downloads. Other suspend calls delete, insert or update font records.
 */
package app.font2

import app.content2.Category
import app.content2.CategoryContent
import app.content2.CategoryWithPreviews
import app.content2.Preview
import app.drawables.PreviewKey
import app.keyboard.model.KeyboardThemeModel
import app.keyboard4.Keyboard
import keyboard.theme.KeyboardTheme
import kotlinx.coroutines.flow.Flow

interface FontLocalDataSource {
    fun observeFonts(): Flow<List<Category>>
    fun observeCategories(): Flow<List<Preview>>
    fun observeFont(previewId: String, categoryId: String): Flow<Preview?>
    fun observeFavorites(): Flow<List<CategoryWithPreviews>>
    suspend fun getRecentFonts(): List<KeyboardTheme>
    suspend fun getPurchases(): Result<List<CategoryContent>>
    suspend fun getDownloads(): List<Preview>
    suspend fun deleteFont(name: String): KeyboardTheme?
    suspend fun deleteFonts(items: List<PreviewKey>): List<Preview>
    /**
     * The outcome is wrapped in Result, so callers must check for success before using the
     * Keyboard.
     */
    suspend fun updateFontStatus(previewId: String, categoryId: String): Result<Keyboard>
    suspend fun saveFontSettings(keyboard: KeyboardThemeModel)
    suspend fun insertCategories(categories: ArrayList<Category>)
    suspend fun insertFonts(themeIds: List<String>)
    suspend fun insertFavorites(favorites: ArrayList<Preview>)
}
