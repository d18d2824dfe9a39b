/*
 * Declares Room access for icon pack categories: replacing inserts, an observed list of categories
 * with their packs and localized names in `order` order, and deletion by id.
 */
package app.icons

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.oblenex.ObleNexCategoryEntity
import app.oblenex.ObleNexCategoryWithPreviewsAndLocalizedNameEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ObleNexCategoryDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertCategories(categories: ArrayList<ObleNexCategoryEntity>)

    /**
     * Runs as a transaction because each result is built from three tables read in separate
     * queries.
     */
    @Transaction
    @Query("SELECT * FROM icons_pack_category ORDER BY `order` ASC")
    fun observeCategories(): Flow<List<ObleNexCategoryWithPreviewsAndLocalizedNameEntity>>

    @Query("DELETE FROM  icons_pack_category WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<String>)
}
