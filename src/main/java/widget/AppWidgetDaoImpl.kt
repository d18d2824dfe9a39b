/*
 * Implements AppWidgetDao over the x_appwidget table through Room's suspending connection API.
 * Each method runs its SQL inside performSuspending: counts and selects use a read-only
 * connection, and inserts and deletes run in a writable transaction. Rows hold an integer id, an
 * xwidget_id text and a size text. The shared select helper maps each returned row to an
 * XAppWidgetEntity. Every prepared statement is closed in a finally block, so a failing bind or
 * step still releases it.
 */
package widget

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.widget.db.AppWidgetDao

/**
 * The x_appwidget DAO of AppDatabase.
 */
class AppWidgetDaoImpl(
    private val __db: RoomDatabase,
) : AppWidgetDao {

    private val insertAdapter = object : EntityInsertAdapter<XAppWidgetEntity>() {
        // OR REPLACE makes a row that conflicts with a stored one, such as one with the same id,
        // overwrite it instead of failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `x_appwidget` (`id`,`xwidget_id`,`size`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: XAppWidgetEntity) {
            // Parameter indexes are 1-based and follow the column order in the query above.
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.xwidgetId)
            statement.bindText(3, entity.size)
        }
    }

    override suspend fun loadConfig(): Int =
        performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT count(*) FROM x_appwidget")
            try {
                // count(*) returns exactly one row, so the 0 fallback applies only if step finds
                // none.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }

    override suspend fun getWidgetsByQuery(query: String): List<XAppWidgetEntity> =
        select("SELECT * FROM x_appwidget WHERE xwidget_id LIKE ? || '%'") { statement ->
            statement.bindText(1, query)
        }

    override suspend fun getWidgetData(entity: XAppWidgetEntity) {
        performSuspending(__db, false, true) { connection ->
            insertAdapter.insert(connection, entity)
        }
    }

    override suspend fun getWidgetsByIds(ids: List<Int>): List<XAppWidgetEntity> {
        val builder = StringBuilder("SELECT * FROM x_appwidget WHERE id IN (")
        // One ? is added per id, so three ids give IN (?,?,?). An empty list gives IN (), which
        // SQLite accepts and which matches no row.
        appendPlaceholders(builder, ids.size)
        builder.append(")")
        return select(builder.toString()) { statement ->
            ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id.toLong()) }
        }
    }

    override suspend fun applyPendingPin(id: Int) {
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM x_appwidget WHERE id = ?")
            try {
                statement.bindLong(1, id.toLong())
                // Deleting an id that is not stored changes nothing and raises no error.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    private suspend fun select(sql: String, bind: (SQLiteStatement) -> Unit): List<XAppWidgetEntity> =
        performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                bind(statement)
                // Columns are found by name, so the mapping does not rely on the column order of
                // SELECT *. A missing column throws.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val xwidgetIdIndex = getColumnIndexOrThrow(statement, "xwidget_id")
                val sizeIndex = getColumnIndexOrThrow(statement, "size")
                val result = ArrayList<XAppWidgetEntity>()
                // Each step advances one row. A query with no matches returns an empty list, not
                // null.
                while (statement.step()) {
                    result.add(
                        XAppWidgetEntity(
                            statement.getLong(idIndex).toInt(),
                            statement.getText(xwidgetIdIndex),
                            statement.getText(sizeIndex),
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }
}
