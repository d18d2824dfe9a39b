package app.widget.db

import d6.y_2
import app.widget.entity.WidgetEntity

/**
 * Query results come back as Any? and are cast to typed lists; list element types are not checked
 * by the cast.
 */
@Suppress("UNCHECKED_CAST")
public class WidgetDao(
    public val database: y_2,
) : WidgetStore {
    class WidgetInsertAdapter : d6.f_2<WidgetEntity>() {
        /**
         * OR REPLACE makes a row that clashes on a unique key overwrite the stored row instead of
         * failing.
         */
        override fun b(): String = "INSERT OR REPLACE INTO `xwidget` (`id`,`name`,`type`,`order`,`widget_folder`,`params`,`pack_version`,`filter_color`,`filter_style`) VALUES (?,?,?,?,?,?,?,?,?)"

        /**
         * Positions 1–9 follow the column list above. order and pack version are bound as longs.
         */
        override fun a(statement: n6.d_2, entity: WidgetEntity) {
            statement.b0(1, entity.id)
            statement.b0(2, entity.name)
            statement.b0(3, entity.type)
            statement.c(4, entity.order.toLong())
            statement.b0(5, entity.widgetFolder)
            statement.b0(6, entity.params)
            statement.c(7, entity.packVersion.toLong())
            statement.b0(8, entity.filterColor)
            statement.b0(9, entity.filterStyle)
        }
    }

    val insertAdapter: WidgetInsertAdapter =
        WidgetInsertAdapter()

    /**
     * Deletes every xwidget row through ThemeQuery(0) as a write in a transaction. Unlike the
     * other members, it is not suspend.
     */
    override fun clear() {
        // Flags: read-only, then in-transaction.
        i6.a_2.c(
            database,
            false,
            true,
            ThemeQuery(0),
        )
    }

    // The two flags after the block are read-only, then in-transaction.
    override suspend fun loadAll(): List<WidgetEntity> = i6.a_2.e(
            database,
            WidgetLoadAllQuery(),
            true,
            false,
        ) as List<WidgetEntity>

    override suspend fun findByIdPrefix(idPrefix: String): List<WidgetEntity> = i6.a_2.e(
            database,
            WidgetIdPrefixQuery(idPrefix),
            true,
            false,
        ) as List<WidgetEntity>

    /**
     * null when no row has exactly this id.
     */
    override suspend fun findById(id: String): WidgetEntity? = i6.a_2.e(
            database,
            WidgetByIdQuery(id, 0),
            true,
            false,
        ) as WidgetEntity?

    override suspend fun countWidgets(): Int = i6.a_2.e(
            database,
            WidgetCountQuery(0),
            true,
            false,
        ) as Int

    override suspend fun countXPanelWidgets(): Int = i6.a_2.e(
            database,
            XPanelCountQuery(),
            true,
            false,
        ) as Int

    /**
     * A write inside a transaction. Widgets whose keys clash with stored rows replace them.
     */
    override suspend fun insertAll(widgets: ArrayList<WidgetEntity>) {
        i6.a_2.e(
            database,
            WidgetInsertTransaction(this@WidgetDao, widgets),
            false,
            true,
        )
    }

    /**
     * One entry per row, duplicates included.
     */
    override suspend fun getFilterColors(): List<String> = i6.a_2.e(
            database,
            FilterColorQuery(0),
            true,
            false,
        ) as List<String>

    override suspend fun getFilterStyles(): List<String> =
        i6.a_2.e(
            database,
            FilterStyleQuery(),
            true,
            false,
        ) as List<String>

    /**
     * Each IN group gets one placeholder per list item. FilteredCountQuery binds in the same
     * order: types, then colors, then styles.
     */
    override suspend fun countFiltered(
        types: List<String>,
        colors: List<String>,
        styles: List<String>,
    ): Int {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT COUNT(*) FROM xwidget WHERE type in (")
        val _inputSize = types.size
        i6.q_2.a(_inputSize, _stringBuilder)
        _stringBuilder.append(") AND filter_color IN (")
        val _inputSize_1 = colors.size
        i6.q_2.a(_inputSize_1, _stringBuilder)
        _stringBuilder.append(") AND filter_style IN (")
        val _inputSize_2 = styles.size
        i6.q_2.a(_inputSize_2, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return i6.a_2.e(
            database,
            FilteredCountQuery(sql = _sql, typeValues = types, typeCount = types.size, colorValues = colors, colorCount = colors.size, styleValues = styles),
            true,
            false,
        ) as Int
    }

    public companion object
}
