/*
 * Runs a caller-supplied preview query with text arguments and maps each row into a
 * ThemePreviewEntity. The SQL must select all eight preview columns by these names, because
 * getColumnIndexOrThrow fails otherwise. It must also have one placeholder per argument. The
 * statement is closed in finally after all rows are read.
 */
package app.theme.data

import entity.ThemePreviewEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

internal class ThemesQuery(

    private val sql: String,

    private val args: List<String>
) : Function1<SQLiteConnection, ArrayList<ThemePreviewEntity>> {

    override fun invoke(connection: SQLiteConnection): ArrayList<ThemePreviewEntity> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // Arguments bind in order from index 1: for args [a, b], a fills placeholder 1 and b
            // fills placeholder 2. An empty list binds nothing.
            var _argIndex: Int = 1
            for (categoryId in args) {
                _stmt.bindText(_argIndex, categoryId)
                _argIndex = _argIndex + 1
            }
            // Column indexes are looked up once before the loop, so a missing column throws before
            // any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfThemeId: Int = getColumnIndexOrThrow(_stmt, "themeId")
            val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
            val _columnIndexOfAnalyticsName: Int = getColumnIndexOrThrow(_stmt, "analyticsName")
            val _columnIndexOfPreviewUrl: Int = getColumnIndexOrThrow(_stmt, "previewUrl")
            val _columnIndexOfPreviewColor: Int = getColumnIndexOrThrow(_stmt, "previewColor")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
            val _result: MutableList<ThemePreviewEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: ThemePreviewEntity
                val _tmpId: String?
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpThemeId: String?
                _tmpThemeId = _stmt.getText(_columnIndexOfThemeId)
                val _tmpCategoryId: String?
                _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
                val _tmpAnalyticsName: String?
                _tmpAnalyticsName = _stmt.getText(_columnIndexOfAnalyticsName)
                val _tmpPreviewUrl: String?
                if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null
                } else {
                    _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl)
                }
                val _tmpPreviewColor: String?
                if (_stmt.isNull(_columnIndexOfPreviewColor)) {
                    _tmpPreviewColor = null
                } else {
                    _tmpPreviewColor = _stmt.getText(_columnIndexOfPreviewColor)
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpOrder: Int
                // The stored integer is read as a Long and narrowed to Int.
                _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                // Argument order differs from column order: order is passed second, right after
                // id.
                _item = ThemePreviewEntity(
                    _tmpId,
                    _tmpOrder,
                    _tmpThemeId,
                    _tmpCategoryId,
                    _tmpAnalyticsName,
                    _tmpPreviewUrl,
                    _tmpPreviewColor,
                    _tmpName
                )
                _result.add(_item)
            }
            // The cast holds because mutableListOf creates an ArrayList.
            return _result as ArrayList<ThemePreviewEntity>
        } finally {
            _stmt.close()
        }
    }
}
