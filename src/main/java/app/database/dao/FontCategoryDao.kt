package app.database.dao

import entity.CategoryEntity

interface FontCategoryDao {
    suspend fun insertFontCategory(): Int

    suspend fun deleteFontCategories(items: List<CategoryEntity>)

    /**
     * Not suspending, unlike the other members; it returns an kotlinx.coroutines.flow.Flow directly.
     */
    fun observeFontCategories(layoutGroup: String): kotlinx.coroutines.flow.Flow<List<CategoryEntity>>
}
