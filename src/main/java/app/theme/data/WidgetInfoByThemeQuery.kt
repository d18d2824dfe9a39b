/*
 * Reads every theme_widget_info row for one theme id into ThemeTagEntity objects, as a block that
 * runs on a connection the caller supplies. Columns are located by name, so a missing column
 * throws before any row is read. size, type and align are stored as text and go through
 * ThemeDaoImpl2's parse functions, while textColor is read as a 64-bit integer and narrowed to
 * Int. An unknown theme id yields an empty list.
 */
package app.theme.data

import androidx.room.util.getColumnIndexOrThrow
import entity.ThemeTagEntity

internal class WidgetInfoByThemeQuery(
    private val themeId: String,
    @Suppress("UNUSED_PARAMETER") repository: ThemeDaoImpl2,
) : Function1<androidx.sqlite.SQLiteConnection, List<ThemeTagEntity>> {
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection): List<ThemeTagEntity> {
        val stmt = _connection.prepare("SELECT * FROM theme_widget_info WHERE themeId = ?")
        try {
            stmt.bindText(1, themeId)
            val idIdx = getColumnIndexOrThrow(stmt, "id")
            val themeIdIdx = getColumnIndexOrThrow(stmt, "themeId")
            val nameIdx = getColumnIndexOrThrow(stmt, "name")
            val sizeIdx = getColumnIndexOrThrow(stmt, "size")
            val typeIdx = getColumnIndexOrThrow(stmt, "type")
            val alignIdx = getColumnIndexOrThrow(stmt, "align")
            val textColorIdx = getColumnIndexOrThrow(stmt, "textColor")
            val fontIdx = getColumnIndexOrThrow(stmt, "font")
            val imageUrlIdx = getColumnIndexOrThrow(stmt, "imageUrl")

            val result = ArrayList<ThemeTagEntity>()
            // Rows are added in SQLite's return order, since the query has no ORDER BY.
            while (stmt.step()) {
                result.add(
                    ThemeTagEntity(
                        id = stmt.getText(idIdx),
                        themeId = stmt.getText(themeIdIdx),
                        name = stmt.getText(nameIdx),
                        size = ThemeDaoImpl2.parseWidgetSize(stmt.getText(sizeIdx)),
                        type = ThemeDaoImpl2.parseWidgetType(stmt.getText(typeIdx)),
                        align = ThemeDaoImpl2.parseTextAlign(stmt.getText(alignIdx)),
                        textColor = stmt.getLong(textColorIdx).toInt(),
                        font = stmt.getText(fontIdx),
                        imageUrl = stmt.getText(imageUrlIdx),
                    )
                )
            }
            return result
        } finally {
            // The statement is closed on every exit path, including a throw from one of the parse
            // functions.
            stmt.close()
        }
    }
}
