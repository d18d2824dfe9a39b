package app.theme.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import d0.x_2
import entity.WallpaperEntity
import h2.r1_2

/**
 * With selector 0, arg is a theme id and p1 a connection for the wallpaper query. Any other value
 * runs the node callback with arg and p1.
 */
class WallpaperQuery(
    private val arg: Any?, private val selector: Int,
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> return queryWallpaper(arg as String, p1 as SQLiteConnection)
            else -> return invoke(arg as x_2, p1 as r1_2)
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

    // Takes over a value from the visited ancestor node and stops the traversal.
    private fun invoke(node: x_2, ancestor: r1_2): Boolean {
        // The ancestor must also be an x_2, or the cast throws.
        node.p = (ancestor as x_2).q
        return false
    }
}
