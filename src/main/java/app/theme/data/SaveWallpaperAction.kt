/*
 * Writes one wallpaper through the WallpaperEntity insert adapter held by a ThemeDaoImpl2, on a
 * connection the caller supplies.
 */
package app.theme.data

import entity.WallpaperEntity

internal class SaveWallpaperAction(
    private val repository: ThemeDaoImpl2,
    private val wallpaper: WallpaperEntity,
) : Function1<androidx.sqlite.SQLiteConnection, Unit> {
    override fun invoke(_connection: androidx.sqlite.SQLiteConnection) {
        repository.__insertAdapterOfWallpaperEntity.insert(_connection, wallpaper)
    }
}
