package app.database.dao

import app.font.data.CategoryEntity
import f6.l_2

interface UnicodeFontCategoryDao {

    fun observeAll(): l_2<List<CategoryEntity>>

    suspend fun insertAll(items: List<CategoryEntity>)

    suspend fun upsertAll(items: ArrayList<CategoryEntity>)

    suspend fun deleteAll(items: ArrayList<CategoryEntity>)

    /**
     * The element type is nullable, so collectors must handle a missing category.
     */
    fun observeById(id: Int): l_2<CategoryEntity?>

    fun observeByGroup(layoutName: String): l_2<List<CategoryEntity>>

    suspend fun count(): Int
}
