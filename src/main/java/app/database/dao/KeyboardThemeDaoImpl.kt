/*
 * Implements the keyboard theme DAO on top of Room. Reads go through performSuspending as
 * read-only calls outside a transaction, while upserts and deletes run as writable calls inside
 * one. Upserts share one insert adapter whose INSERT OR REPLACE statement overwrites any row that
 * clashes on a key. Deletes build their IN list to match the number of ids passed in.
 */
package app.database.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.keyboard.data.KeyboardThemeEntity
import app.widget.db.ThemeQuery
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class KeyboardThemeDaoImpl(
    private val database: RoomDatabase
) : KeyboardThemeDao {

    /**
     * One adapter instance is reused by every upsertTheme call.
     */
    private val insertAdapter = KeyboardThemeInsertAdapter()

    override suspend fun getAllThemes(): List<KeyboardThemeEntity> {
        // The cast is unchecked, so the element type of the returned list is not verified at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        return performSuspending(database, true, false, ThemeQuery(1)) as List<KeyboardThemeEntity>
    }

    override suspend fun getThemeById(themeId: String): KeyboardThemeEntity? {
        return performSuspending(database, true, false, KeyboardThemeQuery(themeId))
    }

    override suspend fun upsertTheme(entity: KeyboardThemeEntity) {
        performSuspending(database, false, true, { connection: SQLiteConnection -> insertAdapter.insert(connection, entity) })
    }

    override suspend fun deleteThemes(ids: ArrayList<String>) {
        val sql = buildString {
            append("\n")
            append("        DELETE FROM keyboard_theme\n")
            append("        WHERE id IN (")
            // Adds one placeholder per id, so the SQL matches the arguments bound later; for
            // example, three ids give "?,?,?". With an empty list no placeholder is added.
            appendPlaceholders(this, ids.size)
            append(")")
            append("\n")
            append("    ")
        }

        performSuspending(database, false, true, IdListExecuteAction(sql, ids))
    }

    private class KeyboardThemeInsertAdapter : EntityInsertAdapter<KeyboardThemeEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `keyboard_theme` (`id`,`background_path`,`premium`,`colors`,`order`,`name`,`update_flag`,`category_id`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: KeyboardThemeEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.backgroundPath)

            // SQLite has no boolean type, so premium is stored as 1 or 0.
            val premium =  if (entity.premium) 1 else 0
            statement.bindLong(3, premium.toLong())

            // The entity's config value is written to the colors column; the bind order must
            // follow the column list in createQuery.
            statement.bindText(4, entity.config)
            statement.bindLong(5, entity.order.toLong())
            statement.bindText(6, entity.name)
            statement.bindLong(7, entity.updateFlag.toLong())
            statement.bindText(8, entity.categoryId)
        }
    }

    companion object
}
