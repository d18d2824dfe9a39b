/*
 * Deletes the theme_wallpaper row with the given id on a supplied connection and closes the
 * statement even on failure; an unknown id changes nothing.
 */
package app.theme.data

internal class DeleteWallpaperAction(
    private val wallpaperId: String,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
        val stmt = _connection.prepare("DELETE FROM theme_wallpaper WHERE id = ?")
        try {
            stmt.bindText(1, wallpaperId)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
