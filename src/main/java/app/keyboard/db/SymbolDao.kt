/*
 * Declares Room data access for the symbols table, implemented by SymbolDaoImpl: a replacing bulk
 * insert, a single-row update, an observable list of all rows and a row count.
 */
package app.keyboard.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.keyboard.data.SymbolsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SymbolDao {

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertSymbols(symbols: List<SymbolsEntity>)

    @Update(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun updateSymbol(symbol: SymbolsEntity)

    @Query("SELECT * FROM symbols")
    fun getAll(): Flow<List<SymbolsEntity>>

    @Query("SELECT count(*) FROM symbols")
    suspend fun countSymbols(): Int
}
