package app.font2

import app.content2.Category
import app.content2.CategoryWithPreviews
import app.content2.Preview
import keyboard.theme.KeyboardTheme
import kotlinx.coroutines.flow.Flow

interface FontLocalDataSource {
    fun observeCategories(): Flow<List<Category>>
    fun observeFonts(): Flow<List<Preview>>
    /**
     * Null is emitted when no font matches both id and categoryId.
     */
    fun observeFont(id: String, categoryId: String): Flow<Preview?>
    fun observeFavorites(): Flow<List<CategoryWithPreviews>>
    suspend fun getRecentFonts(): List<Preview>?
    suspend fun getPurchases(): List<Preview>?
    suspend fun getDownloads(): List<Preview>?
    suspend fun deleteFont(id: String)
    /**
     * Removes the given previews; deleteFont removes a single one by id alone.
     */
    suspend fun deleteFonts(list: List<Preview>)
    suspend fun updateFontStatus(id: String, fontStatus: String)
    suspend fun insertInitConfig(theme: KeyboardTheme): Long?
    suspend fun insertCategories(categories: ArrayList<CategoryUiModel>)
    suspend fun insertFonts(fonts: ArrayList<PreviewUiModel>)
    suspend fun insertFavorites(favorites: ArrayList<PreviewUiModel>)
}
