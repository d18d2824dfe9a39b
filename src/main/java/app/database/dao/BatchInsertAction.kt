/*
 * Upserts a list of fonts through the font DAO's upsert adapter on the connection it is given,
 * casting the untyped list to FontInfo unchecked.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.fonts.FontInfo

class BatchInsertAction(
    private val dao: TtfFontDao,
    private val entities: ArrayList<*>,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        @Suppress("UNCHECKED_CAST")
        val typedEntities = entities as ArrayList<FontInfo>
        dao.upsertAdapter.upsert(connection, typedEntities)
    }
}
