/*
 * Loads all keyboard_user_theme rows as KeyboardUserThemeWithIndexEntity values, each paired with
 * its required index entity. The query pages with LIMIT and OFFSET, which are bound here so that
 * it reads from the start with no practical cap. Two passes over one statement collect theme ids,
 * let the owner's fetchIndexMap fill them in one step, and then build the list; an empty table
 * gives an empty list.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.keyboard.data.KeyboardUserThemeEntity
import app.keyboard.data.KeyboardUserThemeIndexEntity
import app.keyboard.data.KeyboardUserThemeWithIndexEntity

internal class UserThemeListLoader(
    private val owner: KeyboardUserThemeDaoImpl,
) : (SQLiteConnection) -> Any {
    override fun invoke(_connection: SQLiteConnection): Any {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM keyboard_user_theme LIMIT ? OFFSET ?")
        try {
          var _argIndex: Int = 1
          // A limit of Int.MAX_VALUE (2147483647) with offset 0 starts at the first row and in
          // practice returns every row.
          _stmt.bindLong(_argIndex, Int.MAX_VALUE.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, 0.toLong())
          // Column lookups happen once, before stepping, and throw if the table lacks any of these
          // columns.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfPreviewPath: Int = getColumnIndexOrThrow(_stmt, "preview_path")
          val _columnIndexOfBgPath: Int = getColumnIndexOrThrow(_stmt, "background_path")
          val _columnIndexOfOriginBgPath: Int = getColumnIndexOrThrow(_stmt, "origin_background_path")
          val _columnIndexOfConfig: Int = getColumnIndexOrThrow(_stmt, "config")
          val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfUpdateFlag: Int = getColumnIndexOrThrow(_stmt, "update_flag")
          val _collectionIndex: ArrayMap<String, KeyboardUserThemeIndexEntity?> = ArrayMap<String, KeyboardUserThemeIndexEntity?>()
          // Every theme id becomes a key with a null value until fetchIndexMap fills it.
          while (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfId)
            _collectionIndex.put(_tmpKey, null)
          }
          // In SQLite a reset keeps the bindings, so the second loop rereads the same window of
          // rows.
          _stmt.reset()
          // One call covers all collected ids; ids without an index row stay null.
          owner.fetchIndexMap(_connection, _collectionIndex)
          val _result: ArrayList<KeyboardUserThemeWithIndexEntity> = ArrayList<KeyboardUserThemeWithIndexEntity>()
          while (_stmt.step()) {
            val _item: KeyboardUserThemeWithIndexEntity
            val _tmpTheme: KeyboardUserThemeEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpPreviewPath: String
            _tmpPreviewPath = _stmt.getText(_columnIndexOfPreviewPath)
            val _tmpBackgroundPath: String
            _tmpBackgroundPath = _stmt.getText(_columnIndexOfBgPath)
            val _tmpOriginBackgroundPath: String
            _tmpOriginBackgroundPath = _stmt.getText(_columnIndexOfOriginBgPath)
            val _tmpConfig: String
            _tmpConfig = _stmt.getText(_columnIndexOfConfig)
            val _tmpOrder: Int
            // order and update_flag come back as 64-bit values and are narrowed to Int.
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpUpdateFlag: Int
            _tmpUpdateFlag = _stmt.getLong(_columnIndexOfUpdateFlag).toInt()
            _tmpTheme = KeyboardUserThemeEntity(_tmpId,_tmpPreviewPath,_tmpBackgroundPath,_tmpOriginBackgroundPath,_tmpConfig,_tmpOrder,_tmpName,_tmpUpdateFlag)
            val _tmpIndexKey: String = _stmt.getText(_columnIndexOfId)
            val _tmpIndexIndex: KeyboardUserThemeIndexEntity? = _collectionIndex.get(_tmpIndexKey)
            if (_tmpIndexIndex == null) {
              // error throws IllegalStateException, so one theme without an index aborts the whole
              // list; the statement still closes in finally.
              error("Relationship item 'index' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'themeId'.")
            }
            _item = KeyboardUserThemeWithIndexEntity(_tmpTheme,_tmpIndexIndex)
            _result.add(_item)
          }
          // Rows keep the order SQLite returns them in, since the query has no ORDER BY.
          return _result
        } finally {
          _stmt.close()
        }
    }
}
