/*
 * Declares Room data access for keyboard_latin_layout, implemented by KeyboardLayoutDaoImpl: a
 * replacing bulk insert, two observable reads and a row count.
 */
package app.keyboard.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.keyboard.data.LatinLayoutEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface KeyboardLayoutDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertLayouts(layouts: ArrayList<LatinLayoutEntity>)

    @Query("SELECT * FROM keyboard_latin_layout")
    fun getAll(): Flow<List<LatinLayoutEntity>>

    /**
     * Emits the first enabled layout, or null when no row has enabled = 1.
     */
    @Query("SELECT * FROM keyboard_latin_layout WHERE enabled = 1")
    fun getEnabled(): Flow<LatinLayoutEntity?>

    @Query("SELECT count(*) FROM keyboard_latin_layout")
    suspend fun countLayouts(): Int
}
