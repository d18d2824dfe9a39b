/*
 * Loads one keyboard_user_theme row by id together with its required KeyboardUserThemeIndexEntity,
 * returning a KeyboardUserThemeWithIndexEntity, or null when no row has that id. The statement is
 * stepped twice: first to collect theme ids, which the owner's fetchIndexMap fills, then to build
 * the result from the first row. A theme without an index entry makes the call throw.
 */
package app.database.dao

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.keyboard.data.KeyboardUserThemeEntity
import app.keyboard.data.KeyboardUserThemeIndexEntity
import app.keyboard.data.KeyboardUserThemeWithIndexEntity

internal class UserThemeByIdLoader(
    private val id: String,
    private val owner: KeyboardUserThemeDaoImpl,
) : (SQLiteConnection) -> Any? {
    override fun invoke(_connection: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM keyboard_user_theme WHERE id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, id)
          // Columns are found by name, since SELECT * leaves their order to the schema; a missing
          // one throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfPreviewPath: Int = getColumnIndexOrThrow(_stmt, "preview_path")
          val _columnIndexOfBgPath: Int = getColumnIndexOrThrow(_stmt, "background_path")
          val _columnIndexOfOriginBgPath: Int = getColumnIndexOrThrow(_stmt, "origin_background_path")
          val _columnIndexOfConfig: Int = getColumnIndexOrThrow(_stmt, "config")
          val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfUpdateFlag: Int = getColumnIndexOrThrow(_stmt, "update_flag")
          val _collectionIndex: ArrayMap<String, KeyboardUserThemeIndexEntity?> = ArrayMap<String, KeyboardUserThemeIndexEntity?>()
          while (_stmt.step()) {
            // The key here is the theme's own id, unlike the font loaders, which key on
            // setting_id.
            val _tmpKey: String = _stmt.getText(_columnIndexOfId)
            _collectionIndex.put(_tmpKey, null)
          }
          // Rewinds to the first row; in SQLite the bound id stays in effect after reset.
          _stmt.reset()
          // Replaces null with the index entity for each id that has one; ids without an entry
          // stay null.
          owner.fetchIndexMap(_connection, _collectionIndex)
          val _result: KeyboardUserThemeWithIndexEntity?
          if (_stmt.step()) {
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
            // order and update_flag are stored as integers and narrowed to Int.
            _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpUpdateFlag: Int
            _tmpUpdateFlag = _stmt.getLong(_columnIndexOfUpdateFlag).toInt()
            _tmpTheme = KeyboardUserThemeEntity(_tmpId,_tmpPreviewPath,_tmpBackgroundPath,_tmpOriginBackgroundPath,_tmpConfig,_tmpOrder,_tmpName,_tmpUpdateFlag)
            val _tmpIndexKey: String = _stmt.getText(_columnIndexOfId)
            val _tmpIndexIndex: KeyboardUserThemeIndexEntity? = _collectionIndex.get(_tmpIndexKey)
            if (_tmpIndexIndex == null) {
              // error throws IllegalStateException, so a theme missing its index fails the load
              // instead of returning null; finally still closes the statement.
              error("Relationship item 'index' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'themeId'.")
            }
            _result = KeyboardUserThemeWithIndexEntity(_tmpTheme,_tmpIndexIndex)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
    }
}
