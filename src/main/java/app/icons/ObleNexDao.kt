/*
 * Declares Room access for icon packs: replacing inserts, upsertPacks that deletes by packId, a
 * single-pack lookup and deletion by categoryId.
 */
package app.icons

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.oblenex.ObleNexEntity

@Dao
interface ObleNexDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertPacks(packs: ArrayList<ObleNexEntity>)

    @Query("DELETE FROM icons_pack WHERE packId IN (:packIds)")
    suspend fun upsertPacks(packIds: ArrayList<String>)

    /**
     * LIMIT 1 returns the first match, or null when no pack has that packId.
     */
    @Query("SELECT * FROM icons_pack WHERE packId = :key LIMIT 1")
    suspend fun findPackByKey(key: String): ObleNexEntity?

    @Query("DELETE FROM icons_pack WHERE categoryId IN (:categoryIds)")
    suspend fun deleteByIds(categoryIds: List<String>)
}
