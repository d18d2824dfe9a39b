/*
 * Declares the Room data access for stored categories and previews through Flow queries, insert,
 * update and delete calls, and two sync methods. Each sync method first passes its list, insert
 * call and update call to the shared upsert helper. It then reads every stored row, subtracts the
 * given list and deletes what remains, so callers pass the full wanted set rather than a partial
 * change.
 */
package app.keyboard.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import sync.upsert
import raldevan.RaldeVanCategoryEntity
import raldevan.RaldeVanCategoryWithPreviewsAndLocalizedNameEntity
import raldevan.RaldeVanPreviewEntity

@Dao
abstract interface RaldeVanDao {
    /**
     * Room re-emits this Flow whenever the category table changes, with rows sorted by name in
     * descending order.
     */
    @Query("SELECT * FROM RaldeVanCategoryEntity ORDER BY name DESC")
    @Transaction
    abstract fun categoryFlow(): Flow<List<RaldeVanCategoryEntity>>

    @Query("SELECT * FROM RaldeVanPreviewEntity ORDER BY category DESC")
    @Transaction
    abstract fun previewFlow(): Flow<List<RaldeVanPreviewEntity>>

    @Query("SELECT * FROM RaldeVanCategoryEntity")
    abstract fun queryFlow(previewId: String): Flow<List<RaldeVanPreviewEntity>>

    /**
     * IGNORE skips rows that clash with an existing key instead of failing the batch, and Room
     * returns -1 for each skipped row.
     */
    @Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    abstract suspend fun insertContentCategories(categories: List<RaldeVanCategoryEntity>): kotlin.collections.List<kotlin.Long>

    @Update
    abstract suspend fun updateContentCategories(categories: List<RaldeVanCategoryEntity>)

    // Inserts or updates the given categories, then deletes stored ones that are not in the list.
    suspend fun upsertContentCategories(categories: kotlin.collections.List<RaldeVanCategoryEntity>): Unit {
        upsert(
            categories,
            ::insertContentCategories,
            ::updateContentCategories,
        )
        // The difference uses the entity's equals. For example, stored {A, B, C} minus given {A,
        // B} leaves {C}, and C's name is then deleted. The read comes after the upsert, so it
        // already sees the given rows.
        val removedCategories = loadCategoryRows().toSet() - categories.toSet()
        // Skipping the call when the difference is empty avoids running a DELETE with an empty IN
        // list.
        if (removedCategories.isNotEmpty()) {
            deleteCategories(
                categories = removedCategories.map { category -> category.name },
            )
        }
    }

    @Query("DELETE FROM RaldeVanCategoryEntity WHERE name IN (:categories)")
    abstract suspend fun deleteCategories(categories: kotlin.collections.List<kotlin.String>)

    @Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    abstract suspend fun insertContentPreviews(previews: List<RaldeVanPreviewEntity>): kotlin.collections.List<kotlin.Long>

    // Inserts or updates the given previews, then removes stored ones that are not in the list, per category.
    suspend fun upsertContentPreviews(previews: kotlin.collections.List<RaldeVanPreviewEntity>): Unit {
        upsert(
            previews,
            ::insertContentPreviews,
            ::updateContentPreviews,
        )
        val removedPreviews = loadPreviewRows().toSet() - previews.toSet()
        if (removedPreviews.isNotEmpty()) {
            // Removed previews are grouped by category so that each delete matches both id and
            // category. For example, removed (x, cat1), (y, cat1) and (z, cat2) give two calls:
            // [x, y] for cat1 and [z] for cat2.
            removedPreviews
                .groupBy { it.category }
                .mapValues { entry ->
                    entry.value.map { it.id }
                }
                .forEach { (category, ids) ->
                    updatePreviewGroup(ids, category)
                }
        }
    }

    @Update
    abstract suspend fun updateContentPreviews(previews: kotlin.collections.List<RaldeVanPreviewEntity>)

    @Query("SELECT * FROM RaldeVanPreviewEntity")
    abstract suspend fun loadPreviewRows(): kotlin.collections.List<RaldeVanPreviewEntity>

    /**
     * Deletes only rows whose id is in the list and whose category matches, so the same id in
     * another category is kept.
     */
    @Query("DELETE FROM RaldeVanPreviewEntity WHERE id IN (:oldIds) AND category = :category")
    abstract suspend fun updatePreviewGroup(
        oldIds: kotlin.collections.List<kotlin.String>,
        category: String,
    ): kotlin.Unit

    @Query( "SELECT * FROM RaldeVanCategoryEntity")
    abstract suspend fun loadCategoryRows(): kotlin.collections.List<RaldeVanCategoryEntity>

    @Query("SELECT * FROM RaldeVanCategoryEntity WHERE name = :category")
    abstract fun queryByName(previewId: String, categoryId: String): Flow<List<RaldeVanPreviewEntity?>>

    @Query("SELECT * FROM RaldeVanPreviewEntity WHERE category = :category AND id LIKE :query")
    abstract fun contentFlow(): Flow<List<RaldeVanCategoryWithPreviewsAndLocalizedNameEntity>>

    /**
     * This method is not suspending and returns a plain List, so it runs synchronously on the
     * calling thread.
     */
    @Transaction
    @Query("SELECT * FROM RaldeVanPreviewEntity WHERE id IN (:selectedIds)")
    abstract fun selectIds(selectedIds: ArrayList<String>): List<RaldeVanPreviewEntity>
}
