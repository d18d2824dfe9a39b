package app.theme.data

import d0.r0_2
import app.lifecycle.support.z1_2
import i6.o_2
import model.WallpaperEntity
import n6.b_2

// kind 0 looks up the wallpaper of a theme; any other kind fills in the padding properties
class ThemeWallpaperQuery(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * kind decides how target and param are cast, so a caller must pair kind 0 with a String and
     * other kinds with r0_2.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val themeId = target as String
                val connection = param as b_2
                val sql = "SELECT * FROM theme_wallpaper WHERE themeId = ?"
                val stmt = connection.V(sql)
                try {
                    stmt.b0(1, themeId)
                    val c0 = o_2.d(stmt, "id")
                    val c1 = o_2.d(stmt, "themeId")
                    val c2 = o_2.d(stmt, "imageUrl")
                    // At most one entity is built, from the first S() result; any further matches
                    // are ignored, and the result is null otherwise.
                    return if (stmt.S()) {
                        WallpaperEntity(
                            id = stmt.i(c0),
                            themeId = stmt.i(c1),
                            imageUrl = stmt.i(c2)
                        )
                    } else {
                        null
                    }
                } finally {
                    // Runs on both paths and when a getter throws, so stmt is never left open.
                    stmt.close()
                }
            }
            else -> {
                val paddingValues = target as r0_2
                val info = param as z1_2
                info.a = "padding"
                info.b.c(paddingValues, "paddingValues")
                return Unit
            }
        }
    }
}
