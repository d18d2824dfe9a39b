package app.database.dao

import app.font.data.CategoryEntity
import app.json.JsonUtils
import d6.f_2
import d6.g_2
import d6.y_2
import f6.l_2
import f6.m_2
import i6.a_2
import n6.b_2
import n6.d_2

class UnicodeFontCategoryDaoImpl(
    private val database: y_2
) : FontCategoryDao {

    /**
     * Pairs the insert and update statements defined below.
     */
    private val upsertAdapter = g_2<CategoryEntity>(
        FontCategoryInsertAdapter(),
        FontCategoryUpdateAdapter()
    )

    override fun observeFontCategories(
        groupName: String
    ): l_2<List<CategoryEntity>> {
        return m_2.a(
            database,
            false,
            arrayOf("unicode_font_category"),
            FontCategoryByLayoutQuery(groupName)
        )
    }

    /**
     * The whole list goes through one call inside a single writable transaction.
     */
    override suspend fun deleteFontCategories(items: List<CategoryEntity>) {
        a_2.e(
            database,
            { connection: b_2 ->
                upsertAdapter.b(connection, items)
            },
            false, // isReadOnly
            true,  // inTransaction
        )
    }

    /**
     * Returns the row count of unicode_font_category, or 0 when the cursor yields no row.
     */
    override suspend fun insertFontCategory(): Int {
        return a_2.e(
            database,
            { connection: b_2 ->
                val statement = connection.V("SELECT count(*) FROM unicode_font_category")

                // Closing in finally releases the statement even when reading throws.
                try {
                    if (statement.S()) {
                        statement.getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    statement.close()
                }
            },
            true,  // isReadOnly
            false, // inTransaction
        )
    }

    
    private class FontCategoryInsertAdapter : f_2<CategoryEntity>() {
        /**
         * nullif turns an id of 0 into NULL. If id is an integer primary key, the database then
         * assigns it.
         */
        override fun b(): String =
            "INSERT INTO `unicode_font_category` (`id`,`uid`,`name`,`localizations`,`fonts`,`layout_group`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun a(statement: d_2, entity: CategoryEntity) {
            statement.c(1, entity.id.toLong())
            statement.b0(2, entity.uid)
            statement.b0(3, entity.name)
            // Localizations and fonts are stored as JSON text. Readers must decode them with the
            // matching JsonUtils format.
            statement.b0(4, JsonUtils.toJsonLocalizations(entity.localizations))
            statement.b0(5, JsonUtils.toJsonStringList(entity.fonts))
            statement.b0(6, entity.layoutGroup)
        }
    }

    private class FontCategoryUpdateAdapter : f_2<CategoryEntity>() {
        override fun b(): String =
            "UPDATE `unicode_font_category` SET `id` = ?,`uid` = ?,`name` = ?,`localizations` = ?,`fonts` = ?,`layout_group` = ? WHERE `id` = ?"

        override fun a(statement: d_2, entity: CategoryEntity) {
            statement.c(1, entity.id.toLong())
            statement.b0(2, entity.uid)
            statement.b0(3, entity.name)
            statement.b0(4, JsonUtils.toJsonLocalizations(entity.localizations))
            statement.b0(5, JsonUtils.toJsonStringList(entity.fonts))
            statement.b0(6, entity.layoutGroup)
            // The seventh parameter is the WHERE id and equals the value bound at 1, so the id
            // never changes here.
            statement.c(7, entity.id.toLong())
        }
    }

    companion object
}
