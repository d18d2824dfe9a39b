package app.database.repository

import raldevan.RaldeVanCategoryWithLocalizedNameEntity
import raldevan.RaldeVanCategoryWithPreviewsAndLocalizedNameEntity
import raldevan.RaldeVanPreviewEntity
import app.keyboard.data.KeyboardThemeEntity
import kotlinx.coroutines.flow.Flow

/**
 * Every method here passes straight through to the keyboard content or theme DAO. Each method's
 * behaviour follows the DAO call it makes, not its name.
 */
interface DataRepository {
    fun observeFonts(): Flow<List<RaldeVanCategoryWithLocalizedNameEntity>>

    fun observePreviews(): Flow<List<RaldeVanPreviewEntity>>

    fun observeCategories(): Flow<List<RaldeVanCategoryWithPreviewsAndLocalizedNameEntity>>

    suspend fun saveItems(list: ArrayList<*>)

    fun filterItems(list: ArrayList<*>): List<*>?

    suspend fun deleteItem()

    /**
     * An empty categoryId makes the lookup go by previewId alone. The flow may emit null when no
     * preview matches.
     */
    fun observePreview(
        previewId: String,
        categoryId: String,
    ): Flow<RaldeVanPreviewEntity?>

    suspend fun upsertItem()

    suspend fun replaceAll(list: ArrayList<*>)

    suspend fun fetchItems(theme: KeyboardThemeEntity)

    suspend fun updateAll(list: ArrayList<*>)

    suspend fun deleteByKey(themeId: String)
}
