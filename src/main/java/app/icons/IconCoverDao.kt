/*
 * Declares Room access for icon_cover rows keyed by styleId: bulk insert, one-off and observed
 * reads, and deletes by one or several style ids.
 */
package app.icons

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.oblenex.IconCoverEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface IconCoverDao {

    @Insert
    suspend fun insert(icons: ArrayList<IconCoverEntity>)

    @Query("SELECT * FROM icon_cover WHERE styleId = :styleId")
    suspend fun getByStyleId(styleId: String): List<IconCoverEntity>

    /**
     * Returns a Flow that emits again whenever icon_cover changes, instead of a single result.
     */
    @Query("SELECT * FROM icon_cover WHERE styleId = :styleId")
    fun observeByStyleId(styleId: String): Flow<List<IconCoverEntity>>

    @Query("DELETE FROM icon_cover WHERE styleId = :styleId")
    suspend fun deleteByStyleId(styleId: String)

    @Query("DELETE FROM icon_cover WHERE styleId IN (:styleIds)")
    suspend fun deleteByStyleIds(styleIds: List<String>)
}
