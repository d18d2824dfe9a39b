package app.theme.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import entity.WallpaperEntity

/**
 * With selector 0, arg is a theme id and p1 a connection for the wallpaper query. The other
 * selector R8 merged in here was a Compose node-traversal callback (Compose keeps its own copy),
 * so it does nothing here.
 */
class WallpaperQuery(
    private val arg: Any?, private val selector: Int,
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> return queryWallpaper(arg as String, p1 as SQLiteConnection)
            else -> return false
        }
    }

    /**
     * Returns the first theme_wallpaper row for themeId, or null if there is none; later rows are
     * ignored.
     */
    private fun queryWallpaper(themeId: String, _connection: SQLiteConnection): WallpaperEntity? {
        val _sql: String = "SELECT * FROM theme_wallpaper WHERE themeId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, themeId)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfThemeId: Int = getColumnIndexOrThrow(_stmt, "themeId")
            val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
            val _result: WallpaperEntity? = if (_stmt.step()) {
                val _tmp: WallpaperEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpThemeId: String
                _tmpThemeId = _stmt.getText(_columnIndexOfThemeId)
                val _tmpImageUrl: String
                _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                _tmp = WallpaperEntity(
                    id = _tmpId,
                    themeId = _tmpThemeId,
                    imageUrl = _tmpImageUrl
                )
                _tmp
            } else {
                null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
