/*
 * Implements SymbolDao over a RoomDatabase with two statement adapters built once in init. One
 * inserts or replaces whole symbol rows, and the other rewrites an existing row found by id.
 * Writes run these adapters inside write transactions. getAll wraps SymbolListQuery in a flow that
 * reruns whenever symbols changes, and countSymbols runs its count inline as a read-only call.
 */
package app.keyboard.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.keyboard.data.SymbolsEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class SymbolDaoImpl(
  __db: RoomDatabase,
) : SymbolDao {
  public val __db: RoomDatabase

  public val __insertAdapterOfSymbolsEntity: EntityInsertAdapter<SymbolsEntity>

  public val __updateAdapterOfSymbolsEntity: EntityInsertAdapter<SymbolsEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfSymbolsEntity = object : EntityInsertAdapter<SymbolsEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `symbols` (`id`,`name`,`category_name`,`type`,`unlock_type`,`value`,`available`) VALUES (?,?,?,?,?,?,?)"

      // Binds the seven columns in the order the INSERT lists them, storing available as 1 or 0.
      protected override fun bind(statement: SQLiteStatement, entity: SymbolsEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.categoryName)
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.unlockType)
        statement.bindText(6, entity.value)
        val _tmp: Long = if (entity.available) 1L else 0L
        statement.bindLong(7, _tmp)
      }
    }
    this.__updateAdapterOfSymbolsEntity = object : EntityInsertAdapter<SymbolsEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `symbols` SET `id` = ?,`name` = ?,`category_name` = ?,`type` = ?,`unlock_type` = ?,`value` = ?,`available` = ? WHERE `id` = ?"

      // There are eight placeholders: the seven SET values plus the id again for WHERE. For an
      // entity with id 5, positions 1 and 8 are both bound to 5, so the row with id 5 is rewritten
      // and keeps its id.
      protected override fun bind(statement: SQLiteStatement, entity: SymbolsEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.categoryName)
        statement.bindText(4, entity.type)
        statement.bindText(5, entity.unlockType)
        statement.bindText(6, entity.value)
        val _tmp: Long = if (entity.available) 1L else 0L
        statement.bindLong(7, _tmp)
        statement.bindLong(8, entity.id.toLong())
      }
    }
  }

  /**
   * All symbols are written in one transaction, so a failure partway through leaves none of them
   * written.
   */
  public override suspend fun insertSymbols(symbols: List<SymbolsEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSymbolsEntity.insert(_connection, symbols)
  }

  public override fun getAll(): Flow<List<SymbolsEntity>> {
    val _tables: Array<String> = arrayOf("symbols")
    val _perform: (SQLiteConnection) -> List<SymbolsEntity> = SymbolListQuery()
    return createFlow(__db, false, _tables, _perform)
  }

  public override suspend fun countSymbols(): Int {
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT count(*) FROM symbols")
      try {
        // count(*) gives a single row; the 0 branch only covers a step that yields nothing.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the UPDATE adapter in a write transaction; an entity whose id matches no row changes
   * nothing.
   */
  public override suspend fun updateSymbol(symbol: SymbolsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSymbolsEntity.insert(_connection, symbol)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
