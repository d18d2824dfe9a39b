package app.icons

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import app.oblenex.ObleNexEntity

@Dao
interface ObleNexDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertPacks(packs: ArrayList<ObleNexEntity>)

    /**
     * Upsert updates an existing row by primary key instead of deleting and reinserting it.
     */
    @Upsert
    suspend fun upsertPacks(packs: ArrayList<ObleNexEntity>)

    /**
     * Returns null when no pack has this packId.
     */
    @Query("SELECT * FROM icons_pack WHERE packId = :key LIMIT 1")
    suspend fun findPackByKey(key: String): ObleNexEntity?

    @Query("DELETE FROM icons_pack WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<String>)
}
