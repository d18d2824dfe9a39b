/*
 * Reads every theme_widget_info row whose themeId and name both match and turns each into a
 * ThemeTagEntity when invoked with a SQLiteConnection. ThemeDaoImpl2.updateWidgetInfo builds it
 * and hands it to performSuspending as a read-only call outside a transaction. It then casts the
 * returned list. The TEXT columns holding enum names are turned back into enums by ThemeDaoImpl2's
 * companion parsers.
 */
package app.theme.data

import androidx.room.util.getColumnIndexOrThrow
import java.io.Serializable
import entity.ThemeTagEntity
import androidx.sqlite.SQLiteConnection

// kind 0 lists the widget infos of a theme by name. The other kind R8 merged in here was a
// Compose node-matching callback (Compose keeps its own copy); it is left out.
class MelvoVikQuery : Function1<Any?, Any?> {

    /**
     * Picks the branch in invoke; the only constructor sets it to 0, so any other value makes
     * invoke return null.
     */
    @JvmField val kind: Int
    /**
     * Holds the theme id, and second holds the widget name; both are cast back to String in
     * invoke.
     */
    @JvmField val first: Any
    @JvmField val second: Serializable

    constructor(themeId: String, name: String, dao: ThemeDaoImpl2) {
        kind = 0
        first = themeId
        second = name
    }

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val themeId = first as String
                val name = second as String
                // The caller must pass a SQLiteConnection, or this cast throws ClassCastException.
                val connection = param as SQLiteConnection
                val sql = "SELECT * FROM theme_widget_info WHERE themeId = ? AND name = ?"
                val stmt = connection.prepare(sql)
                try {
                    stmt.bindText(1, themeId)
                    stmt.bindText(2, name)
                    // Indices are looked up by column name before stepping, so the mapping below
                    // does not depend on the column order of SELECT *; a missing column throws.
                    val c0 = getColumnIndexOrThrow(stmt, "id")
                    val c1 = getColumnIndexOrThrow(stmt, "themeId")
                    val c2 = getColumnIndexOrThrow(stmt, "name")
                    val c3 = getColumnIndexOrThrow(stmt, "size")
                    val c4 = getColumnIndexOrThrow(stmt, "type")
                    val c5 = getColumnIndexOrThrow(stmt, "align")
                    val c6 = getColumnIndexOrThrow(stmt, "textColor")
                    val c7 = getColumnIndexOrThrow(stmt, "font")
                    val c8 = getColumnIndexOrThrow(stmt, "imageUrl")
                    val result = ArrayList<ThemeTagEntity>()
                    // If no row matches, the loop never runs and an empty list is returned, not
                    // null.
                    while (stmt.step()) {
                        // An unknown size, type or align string throws IllegalArgumentException
                        // and aborts the whole read. textColor is read as a long and narrowed back
                        // to Int.
                        result.add(ThemeTagEntity(
                            id = stmt.getText(c0),
                            themeId = stmt.getText(c1),
                            name = stmt.getText(c2),
                            size = ThemeDaoImpl2.parseWidgetSize(stmt.getText(c3)),
                            type = ThemeDaoImpl2.parseWidgetType(stmt.getText(c4)),
                            align = ThemeDaoImpl2.parseTextAlign(stmt.getText(c5)),
                            textColor = stmt.getLong(c6).toInt(),
                            font = stmt.getText(c7),
                            imageUrl = stmt.getText(c8)
                        ))
                    }
                    return result
                } finally {
                    // Runs on both the return and the exception path, so the prepared statement is
                    // released even when a parser throws.
                    stmt.close()
                }
            }
            else -> return null
        }
    }
}
