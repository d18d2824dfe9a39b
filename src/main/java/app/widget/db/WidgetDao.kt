/*
 * Implements WidgetStore over a RoomDatabase by wrapping each operation in a query object and
 * running it through Room's perform helpers, which supply the connection and return an untyped
 * result that each method casts back. clear and insertAll run as writes inside a transaction, and
 * insertAll goes through the shared insertAdapter. countFiltered builds its SQL at call time,
 * because the number of IN placeholders depends on the sizes of the lists.
 */
package app.widget.db

import androidx.room.util.performSuspending
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

import androidx.room.RoomDatabase
import app.widget.entity.WidgetEntity

/**
 * Covers the unchecked casts from Any? to the generic list types below.
 */
@Suppress("UNCHECKED_CAST")
public class WidgetDao(
    public val database: RoomDatabase,
) : WidgetStore {
    class WidgetInsertAdapter : EntityInsertAdapter<WidgetEntity>() {
        /**
         * INSERT OR REPLACE removes a row that conflicts on a unique key and writes the new one,
         * so inserting an existing widget replaces it; order is quoted because it is an SQL
         * keyword.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `xwidget` (`id`,`name`,`type`,`order`,`widget_folder`,`params`,`pack_version`,`filter_color`,`filter_style`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: WidgetEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.type)
            // Parameters follow the column list, so params is 6 and pack_version is 7; integers
            // are widened to Long for binding.
            statement.bindLong(4, entity.order.toLong())
            statement.bindText(5, entity.widgetFolder)
            statement.bindText(6, entity.params)
            statement.bindLong(7, entity.packVersion.toLong())
            statement.bindText(8, entity.filterColor)
            statement.bindText(9, entity.filterStyle)
        }
    }

    val insertAdapter: WidgetInsertAdapter =
        WidgetInsertAdapter()

    /**
     * Blocks the calling thread and deletes every xwidget row through ThemeQuery in mode 0.
     */
    override fun clear() {
        // Flags: read-only, then in-transaction.
        performBlocking(database, false, true, ThemeQuery(0))
    }

    // The two flags after the block are read-only, then in-transaction.
    override suspend fun loadAll(): List<WidgetEntity> = performSuspending(database, true, false, WidgetLoadAllQuery()) as List<WidgetEntity>

    override suspend fun findByIdPrefix(idPrefix: String): List<WidgetEntity> = performSuspending(database, true, false, WidgetIdPrefixQuery(idPrefix)) as List<WidgetEntity>

    override suspend fun findById(id: String): WidgetEntity? = performSuspending(database, true, false, WidgetByIdQuery(id, 0)) as WidgetEntity?

    override suspend fun countWidgets(): Int = performSuspending(database, true, false, WidgetCountQuery(0)) as Int

    override suspend fun countXPanelWidgets(): Int = performSuspending(database, true, false, XPanelCountQuery()) as Int

    override suspend fun insertAll(widgets: ArrayList<WidgetEntity>) {
        // The whole batch goes through the adapter inside one write transaction.
        performSuspending(database, false, true, WidgetInsertTransaction(this@WidgetDao, widgets))
    }

    override suspend fun getFilterColors(): List<String> = performSuspending(database, true, false, FilterColorQuery(0)) as List<String>

    override suspend fun getFilterStyles(): List<String> =
        performSuspending(database, true, false, FilterStyleQuery()) as List<String>

    override suspend fun countFiltered(
        types: List<String>,
        colors: List<String>,
        styles: List<String>,
    ): Int {
        val _stringBuilder = StringBuilder()
        // For 2 types, 1 color and 3 styles the text becomes …type in (?,?) AND filter_color IN
        // (?) AND filter_style IN (?,?,?), and FilteredCountQuery binds the values in that same
        // order.
        _stringBuilder.append("SELECT COUNT(*) FROM xwidget WHERE type in (")
        val _inputSize = types.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND filter_color IN (")
        val _inputSize_1 = colors.size
        appendPlaceholders(_stringBuilder, _inputSize_1)
        _stringBuilder.append(") AND filter_style IN (")
        val _inputSize_2 = styles.size
        appendPlaceholders(_stringBuilder, _inputSize_2)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(database, true, false, FilteredCountQuery(sql = _sql, typeValues = types, typeCount = types.size, colorValues = colors, colorCount = colors.size, styleValues = styles)) as Int
    }

    public companion object
}
