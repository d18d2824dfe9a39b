/*
 * Combines two unrelated one-argument callbacks in one function type, chosen by the constructor.
 * Built with a theme id, it loads that theme's theme_widget_info rows from the SQLiteConnection
 * passed to invoke. Built with a Placeable, it places that Placeable when invoke receives a
 * Placeable.PlacementScope. The selector set by the constructors drives the dispatch, so the
 * argument given to invoke must match it, or the cast throws ClassCastException.
 */
package app.theme.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import entity.TextAlign
import entity.ThemeTagEntity
import entity.WidgetSize
import entity.WidgetType
import androidx.compose.ui.layout.Placeable

class WidgetInfoQuery : (Any?) -> Any? {
    /**
     * 0 selects the widget-info query, with arg holding the theme id; 1 selects placement, with
     * arg holding the Placeable. The value is fixed at construction.
     */
    private val selector: Int
    private val arg: Any?
    constructor(placeable: Placeable) {
        this.selector = 1
        this.arg = placeable
    }
    /**
     * The repository argument is not stored; only the theme id is kept.
     */
    constructor(themeId: String, repository: ThemeDaoImpl2) {
        this.selector = 0
        this.arg = themeId
    }

    /**
     * Any selector other than 0 takes the placement branch, which returns Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> queryWidgetInfos(arg as String, p1 as SQLiteConnection)
            else -> invoke(arg as Placeable, p1 as Placeable.PlacementScope)
        }
    }

    // Places the measured child at the origin of the layout.
    private fun invoke(
        placeable: Placeable,
        scope: Placeable.PlacementScope
    ) {
        with(scope) { placeable.place(0, 0) }
    }

    /**
     * Collects all rows with the given themeId into a new list, which is empty when none match.
     * Column positions are resolved by name before stepping, so a missing column throws first.
     */
    private fun queryWidgetInfos(themeId: String, _connection: SQLiteConnection): List<ThemeTagEntity> {
        val _sql: String = "SELECT * FROM theme_widget_info WHERE themeId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, themeId)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfThemeId: Int = getColumnIndexOrThrow(_stmt, "themeId")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfAlign: Int = getColumnIndexOrThrow(_stmt, "align")
            val _columnIndexOfTextColor: Int = getColumnIndexOrThrow(_stmt, "textColor")
            val _columnIndexOfFont: Int = getColumnIndexOrThrow(_stmt, "font")
            val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
            val _result: MutableList<ThemeTagEntity> = mutableListOf()
            while (_stmt.step()) {
                val _item: ThemeTagEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpThemeId: String
                _tmpThemeId = _stmt.getText(_columnIndexOfThemeId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpSize: WidgetSize
                // size, type and align are stored as text and converted by ThemeDaoImpl2's
                // parsers.
                _tmpSize = ThemeDaoImpl2.parseWidgetSize(_stmt.getText(_columnIndexOfSize))
                val _tmpType: WidgetType
                _tmpType = ThemeDaoImpl2.parseWidgetType(_stmt.getText(_columnIndexOfType))
                val _tmpAlign: TextAlign
                _tmpAlign = ThemeDaoImpl2.parseTextAlign(_stmt.getText(_columnIndexOfAlign))
                val _tmpTextColor: Int
                // textColor is stored as an integer and narrowed with toInt(), which keeps the low
                // 32 bits.
                _tmpTextColor = _stmt.getLong(_columnIndexOfTextColor).toInt()
                val _tmpFont: String
                _tmpFont = _stmt.getText(_columnIndexOfFont)
                val _tmpImageUrl: String
                _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                _item = ThemeTagEntity(
                    id = _tmpId,
                    themeId = _tmpThemeId,
                    name = _tmpName,
                    size = _tmpSize,
                    type = _tmpType,
                    align = _tmpAlign,
                    textColor = _tmpTextColor,
                    font = _tmpFont,
                    imageUrl = _tmpImageUrl
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // The statement is closed whether the loop finishes or a parse function throws.
            _stmt.close()
        }
    }
}
