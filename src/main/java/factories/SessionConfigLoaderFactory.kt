package factories

import app.di2.AppComponentsImpl
import app.keyboard.db.ThemeWallpaperDao

/** Hands the component's theme wallpaper DAO to its lazy property. */
class SessionConfigLoaderFactory(private val component: AppComponentsImpl, private val kind: Int) : () -> ThemeWallpaperDao {
    override fun invoke(): ThemeWallpaperDao = component.database.themeWallpaperDao()
}
