package app.database.dao

import app.keyboard.data.KeyboardThemeEntity
import app.widget.db.ThemeQuery
import d6.f_2
import d6.y_2
import i6.a_2
import i6.q_2
import n6.b_2
import n6.d_2

class KeyboardThemeDaoImpl(
    private val database: y_2
) : KeyboardThemeDao {

    private val insertAdapter = KeyboardThemeInsertAdapter()

    override suspend fun getAllThemes(): List<KeyboardThemeEntity> {
        return a_2.e(
            database,
            ThemeQuery(1),
            true,
            false
        )
    }

    override suspend fun getThemeById(themeId: String): KeyboardThemeEntity? {
        return a_2.e(
            database,
            KeyboardThemeQuery(themeId),
            true,
            false
        )
    }

    /**
     * The insert statement is INSERT OR REPLACE, so an existing theme with the same id is
     * overwritten.
     */
    override suspend fun upsertTheme(entity: KeyboardThemeEntity) {
        a_2.e(
            database,
            { connection: b_2 -> insertAdapter.f(connection, entity) },
            false, // isReadOnly
            true,  // inTransaction
        )
    }

    /**
     * The IN list length comes from ids.size, so the SQL text is rebuilt on every call. The same
     * ids list is passed on for binding, and its order must match.
     */
    override suspend fun deleteThemes(ids: ArrayList<String>) {
        val sql = buildString {
            append("\n")
            append("        DELETE FROM keyboard_theme\n")
            append("        WHERE id IN (")
            q_2.a(ids.size, this)
            append(")")
            // Newlines and indentation are whitespace only and do not change the statement.
            append("\n")
            append("    ")
        }

        a_2.e(
            database,
            IdListExecuteAction(sql, ids),
            false, // isReadOnly
            true,  // inTransaction
        )
    }

    private class KeyboardThemeInsertAdapter : f_2<KeyboardThemeEntity>() {
        /**
         * `order` is quoted because ORDER is an SQL keyword.
         */
        override fun b(): String =
            "INSERT OR REPLACE INTO `keyboard_theme` (`id`,`background_path`,`premium`,`colors`,`order`,`name`,`update_flag`,`category_id`) VALUES (?,?,?,?,?,?,?,?)"

        override fun a(statement: d_2, entity: KeyboardThemeEntity) {
            statement.b0(1, entity.themeId)
            statement.b0(2, entity.backgroundPath)

            // The boolean is stored as the integer 1 or 0.
            val premium =  if (entity.premium) 1 else 0
            statement.c(3, premium.toLong())

            statement.b0(4, entity.config)
            statement.c(5, entity.order.toLong())
            statement.b0(6, entity.name)
            statement.c(7, entity.updateFlag.toLong())
            statement.b0(8, entity.categoryId)
        }
    }

    companion object
}
