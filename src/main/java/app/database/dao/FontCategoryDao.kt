package app.database.dao

import ij.FontCategory

interface FontCategoryDao {
    suspend fun deleteAllFontCategories()

    suspend fun deleteFontCategories(ids: List<Int>)

    /**
     * Not suspending, unlike the other members; it returns an f6.l_2 directly.
     */
    fun observeFontCategories(layoutGroup: String): f6.l_2<List<FontCategory>>
}
