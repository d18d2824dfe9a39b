/*
 * Loads one theme category by id together with its localized name and its preview list, using two
 * passes over a single prepared statement. The first pass collects keys into two maps, and the DAO
 * then fills those maps from related tables. After a reset, the second pass builds the result from
 * the first row. The statement is closed in finally whatever happens.
 */
package app.theme.data

import app.localization2.LocalizedNameEntity
import entity.ThemeCategoryEntity
import entity.ThemeCategoryWithPreviews
import entity.ThemePreviewEntity
import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

internal class ThemeCategoryByIdQuery(

    private val id: String,
    private val dao: ThemeDaoImpl

) : Function1<SQLiteConnection, ThemeCategoryWithPreviews?> {

    override fun invoke(connection: SQLiteConnection): ThemeCategoryWithPreviews? {
        val _sql: String = "SELECT * FROM theme_category WHERE id = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The id binds to the query's only placeholder, at index 1.
            _stmt.bindText(_argIndex, id)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfNameKey: Int = getColumnIndexOrThrow(_stmt, "nameKey")
            val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
            // Keys are category ids, and each starts with an empty list. This gives the DAO a slot
            // to fill and guarantees the later getValue finds an entry.
            val _collectionPreviews: ArrayMap<String, MutableList<ThemePreviewEntity>> = ArrayMap()
            // Keys are nameKey values mapped to null placeholders. A key the DAO does not fill
            // stays null and yields a null name in the result.
            val _collectionNameKey: ArrayMap<String, LocalizedNameEntity?> = ArrayMap()
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionPreviews.containsKey(_tmpKey)) {
                    _collectionPreviews.put(_tmpKey, ArrayList())
                }
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfNameKey)
                _collectionNameKey.put(_tmpKey_1, null)
            }
            // Rewinds the statement so the same rows can be read again once the related data is
            // loaded. The bound id is kept.
            _stmt.reset()
            dao.__fetchRelationshipThemePreviewEntity(connection, _collectionPreviews)
            dao.__fetchRelationshipLocalizedNameEntity(connection, _collectionNameKey)
            val _result: ThemeCategoryWithPreviews?
            if (_stmt.step()) {
                val _tmp: ThemeCategoryEntity?
                val _tmpId: String = _stmt.getText(_columnIndexOfId)
                val _tmpNameKey: String = _stmt.getText(_columnIndexOfNameKey)
                val _tmpOrder: Int = _stmt.getLong(_columnIndexOfOrder).toInt()
                _tmp = ThemeCategoryEntity(_tmpId, _tmpNameKey, _tmpOrder)
                val _tmpPreviewsCollection: MutableList<ThemePreviewEntity>? =
                    _collectionPreviews.getValue(_stmt.getText(_columnIndexOfId))
                val _tmpNameKey_1: LocalizedNameEntity? =
                    _collectionNameKey.get(_stmt.getText(_columnIndexOfNameKey))
                // The !! cannot fail, because getValue throws for a missing key, and every id from
                // the first pass was given a list.
                _result = ThemeCategoryWithPreviews(_tmp, _tmpNameKey_1, _tmpPreviewsCollection!!)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
