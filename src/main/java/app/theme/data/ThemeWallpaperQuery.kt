/*
 * What invoke accepts depends on kind. Kind 0 needs a String theme id as target and a
 * SQLiteConnection as param, and it returns a WallpaperEntity or null. Any other kind needs
 * PaddingValues and an InspectorInfo, and it returns Unit. A mismatched pair fails at the casts
 * with ClassCastException.
 */
package app.theme.data

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.InspectorInfo
import androidx.room.util.getColumnIndexOrThrow
import entity.WallpaperEntity
import androidx.sqlite.SQLiteConnection

// kind 0 looks up the wallpaper of a theme; any other kind fills in the padding properties
class ThemeWallpaperQuery(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val themeId = target as String
                val connection = param as SQLiteConnection
                val sql = "SELECT * FROM theme_wallpaper WHERE themeId = ?"
                val stmt = connection.prepare(sql)
                try {
                    stmt.bindText(1, themeId)
                    val c0 = getColumnIndexOrThrow(stmt, "id")
                    val c1 = getColumnIndexOrThrow(stmt, "themeId")
                    val c2 = getColumnIndexOrThrow(stmt, "imageUrl")
                    // Steps only once, so only the first matching row is mapped and any further
                    // rows for the theme are ignored; no match gives null.
                    return if (stmt.step()) {
                        WallpaperEntity(
                            id = stmt.getText(c0),
                            themeId = stmt.getText(c1),
                            imageUrl = stmt.getText(c2)
                        )
                    } else {
                        null
                    }
                } finally {
                    // Releases the statement on both the return and the exception path.
                    stmt.close()
                }
            }
            else -> {
                val paddingValues = target as PaddingValues
                val info = param as InspectorInfo
                // Records the modifier under the name padding, with the PaddingValues stored under
                // the key paddingValues.
                info.name = "padding"
                info.properties["paddingValues"] = paddingValues
                return Unit
            }
        }
    }
}
