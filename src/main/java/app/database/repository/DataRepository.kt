/*
 * Declares access to font categories, previews and keyboard themes. Flow members stream categories
 * (with localized names or with previews), all previews or a single preview. Suspend members read
 * or write in one call. filterItems is the only member that neither suspends nor returns a Flow,
 * so it runs on the caller's thread.
 */
package app.database.repository

import raldevan.RaldeVanCategoryEntity
import raldevan.RaldeVanCategoryWithLocalizedNameEntity
import raldevan.RaldeVanCategoryWithPreviewsAndLocalizedNameEntity
import raldevan.RaldeVanPreviewEntity
import app.keyboard.data.KeyboardThemeEntity
import kotlinx.coroutines.flow.Flow

interface DataRepository {
    fun observeFonts(): Flow<List<RaldeVanCategoryWithLocalizedNameEntity>>

    fun observePreviews(): Flow<List<RaldeVanPreviewEntity>>

    fun observeCategories(): Flow<List<RaldeVanCategoryWithPreviewsAndLocalizedNameEntity>>

    /**
     * DataRepositoryImpl implements this by deleting the themes whose ids are listed.
     */
    suspend fun saveItems(list: ArrayList<String>)

    fun filterItems(list: List<String>): List<RaldeVanPreviewEntity>

    suspend fun deleteItem(): List<KeyboardThemeEntity>

    /**
     * An empty categoryId makes the implementation match on previewId alone, and it emits null
     * when nothing matches.
     */
    fun observePreview(
        previewId: String,
        categoryId: String,
    ): Flow<RaldeVanPreviewEntity?>

    suspend fun upsertItem(): List<RaldeVanPreviewEntity>

    suspend fun replaceAll(list: List<RaldeVanCategoryEntity>)

    suspend fun fetchItems(theme: KeyboardThemeEntity)

    suspend fun updateAll(list: List<RaldeVanPreviewEntity>)

    suspend fun deleteByKey(themeId: String): KeyboardThemeEntity?
}
