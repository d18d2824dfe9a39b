/*
 * Implements KeyboardLayoutDao over a RoomDatabase by handing each call to a block that runs on a
 * connection. getAll and getEnabled wrap KeyboardLayoutListQuery and EnabledKeyboardLayoutQuery in
 * flows that rerun whenever keyboard_latin_layout changes. countLayouts runs its query once as a
 * read-only suspend call. insertLayouts runs a SecurityResultDispatcher block, built from this
 * instance and the list, inside a write transaction.
 */
package app.keyboard.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.dao.SecurityResultDispatcher
import app.keyboard.data.LatinLayoutEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class KeyboardLayoutDaoImpl(
    __db: RoomDatabase,
) : KeyboardLayoutDao {
    public val __db: RoomDatabase

    public val __insertAdapterOfKeyboardLayout: EntityInsertAdapter<LatinLayoutEntity>

    init {
        this.__db = __db
        // Binds the three columns in the order the INSERT lists them; a row that conflicts on a
        // key is replaced rather than rejected.
        this.__insertAdapterOfKeyboardLayout = object : EntityInsertAdapter<LatinLayoutEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `keyboard_latin_layout` (`id`,`layout_name`,`enabled`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: LatinLayoutEntity) {
                statement.bindLong(index = 1, value = entity.layoutId.toLong())
                statement.bindText(index = 2, value = entity.latinLayoutName)
                val _tmp: Long
                // Stores enabled as 1 for true and 0 for false, which the query classes read back
                // as nonzero or zero.
                _tmp = if (entity.enabled) 1 else 0
                statement.bindLong(index = 3, value = _tmp)
            }
        }
    }

    override suspend fun insertLayouts(layouts: ArrayList<LatinLayoutEntity>) {
        val _functionReference: (SQLiteConnection) -> Unit = SecurityResultDispatcher(
            1,
            this,
            layouts,
        )
        // With inTransaction = true, the whole list is written in one transaction, so a failure
        // partway through leaves none of it written.
        performSuspending(db = this.__db, isReadOnly = false, inTransaction = true, block = _functionReference)
    }

    override fun getAll(): Flow<List<LatinLayoutEntity>> {
        val _tables: Array<String> = arrayOf("keyboard_latin_layout")
        val _perform: (SQLiteConnection) -> List<LatinLayoutEntity> =
            KeyboardLayoutListQuery()
        // tableNames tells Room which table's changes cause the block to rerun and the flow to
        // emit again.
        return createFlow(db = this.__db, inTransaction = false, tableNames = _tables, block = _perform)
    }

    override fun getEnabled(): Flow<LatinLayoutEntity?> {
        val _tables: Array<String> = arrayOf("keyboard_latin_layout")
        val _perform: (SQLiteConnection) -> LatinLayoutEntity? =
            EnabledKeyboardLayoutQuery()
        return createFlow(db = this.__db, inTransaction = false, tableNames = _tables, block = _perform)
    }

    override suspend fun countLayouts(): Int {
        val _functionReference: (SQLiteConnection) -> Int = KeyboardLayoutCountQuery()
        return performSuspending(db = this.__db, isReadOnly = true, inTransaction = false, block = _functionReference)
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
