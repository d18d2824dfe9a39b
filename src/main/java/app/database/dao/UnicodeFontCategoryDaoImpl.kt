/*
 * Implements the font category DAO with Room over the unicode_font_category table. Writes go
 * through an upsert adapter that pairs an insert adapter with an update adapter, and both bind the
 * same column order. Observation goes through createFlow keyed on the table name, and a count
 * query runs read-only. Localizations and the font list are stored as JSON text produced by
 * JsonUtils.
 */
package app.database.dao

import androidx.room.util.performSuspending
import entity.CategoryEntity
import app.json.JsonUtils
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class UnicodeFontCategoryDaoImpl(
    private val database: RoomDatabase
) : FontCategoryDao {

    /**
     * Room's upsert tries the insert first. When the insert fails on a unique-key conflict, it
     * runs the update for that entity instead.
     */
    private val upsertAdapter = EntityUpsertAdapter<CategoryEntity>(
        FontCategoryInsertAdapter(),
        FontCategoryUpdateAdapter()
    )

    override fun observeFontCategories(
        groupName: String
    ): Flow<List<CategoryEntity>> {
        // Because the table is listed here, the flow re-runs the query and emits again whenever
        // that table is written.
        return createFlow(
            database,
            false,
            arrayOf("unicode_font_category"),
            FontCategoryByLayoutQuery(groupName)
        )
    }

    override suspend fun deleteFontCategories(items: List<CategoryEntity>) {
        performSuspending(database, false, true, { connection: SQLiteConnection ->
                upsertAdapter.upsert(connection, items)
            })
    }

    override suspend fun insertFontCategory(): Int {
        return performSuspending(database, true, false, { connection: SQLiteConnection ->
                val statement = connection.prepare("SELECT count(*) FROM unicode_font_category")

                try {
                    // A count query always yields one row, so the else branch only guards the
                    // empty case. The finally block closes the statement even if reading throws.
                    if (statement.step()) {
                        statement.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    statement.close()
                }
            })
    }

    
    private class FontCategoryInsertAdapter : EntityInsertAdapter<CategoryEntity>() {
        /**
         * nullif lets an id of 0 reach the table as NULL, so new entities can leave the id unset.
         * For example, 0 becomes NULL while 7 is stored as 7.
         */
        override fun createQuery(): String =
            "INSERT INTO `unicode_font_category` (`id`,`uid`,`name`,`localizations`,`fonts`,`layout_group`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.uid)
            statement.bindText(3, entity.name)
            statement.bindText(4, JsonUtils.toJsonLocalizations(entity.localizations))
            statement.bindText(5, JsonUtils.toJsonStringList(entity.fonts))
            statement.bindText(6, entity.layoutGroup)
        }
    }

    private class FontCategoryUpdateAdapter : androidx.room.EntityDeleteOrUpdateAdapter<CategoryEntity>() {
        override fun createQuery(): String =
            "UPDATE `unicode_font_category` SET `id` = ?,`uid` = ?,`name` = ?,`localizations` = ?,`fonts` = ?,`layout_group` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.uid)
            statement.bindText(3, entity.name)
            statement.bindText(4, JsonUtils.toJsonLocalizations(entity.localizations))
            statement.bindText(5, JsonUtils.toJsonStringList(entity.fonts))
            statement.bindText(6, entity.layoutGroup)
            // The id is bound twice, as the new value and as the WHERE key, so the matched row
            // keeps its id.
            statement.bindLong(7, entity.id.toLong())
        }
    }

    companion object
}
