/*
 * Declares Room data access for theme categories and their previews. Writes and deletes are
 * suspend calls, while the two category reads return Flows that re-emit when the underlying tables
 * change. Those reads are @Transaction, so the category rows and the related previews and names
 * loaded for them come from one consistent snapshot.
 */
package app.theme.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import entity.ThemeCategoryEntity
import entity.ThemeCategoryWithPreviews
import entity.ThemePreviewEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ThemeDao {

    /**
     * Upsert inserts new rows and updates rows whose primary key already exists.
     */
    @Upsert
    suspend fun insertCategories(categories: List<ThemeCategoryEntity>)

    @Upsert
    suspend fun insertThemes(themes: List<ThemePreviewEntity>)

    @Transaction
    @Query("SELECT * FROM theme_category ORDER BY `order` ASC")
    fun observeThemeCategories(): Flow<List<ThemeCategoryWithPreviews>>

    @Transaction
    @Query("SELECT * FROM theme_category WHERE id = :id")
    fun observeThemeCategory(id: String): Flow<ThemeCategoryWithPreviews?>

    @Query("DELETE FROM theme_category WHERE id IN (:categoryIds)")
    suspend fun deleteCategories(categoryIds: List<String>)

    @Query("SELECT * FROM theme_preview WHERE categoryId IN (:categories)")
    suspend fun loadThemes(categories: List<String>): List<ThemePreviewEntity>

    @Delete
    suspend fun deletePreviews(previews: ArrayList<ThemePreviewEntity>)
}
