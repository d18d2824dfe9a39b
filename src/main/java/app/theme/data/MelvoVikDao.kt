/*
 * Declares data access for a theme's widget infos (ThemeTagEntity) and wallpapers. The Flow
 * methods observe rows for a theme id, and the suspend methods read, insert, or delete by id or by
 * id list. updateWidgetInfo takes a widget id and a value and returns a list of widget infos.
 */
package app.theme.data

import entity.ThemeTagEntity
import entity.WallpaperEntity
import kotlinx.coroutines.flow.Flow

interface MelvoVikDao {
    fun observeWidgetInfosByTheme(themeId: String): Flow<List<ThemeTagEntity>>

    suspend fun getWidgetInfosByTheme(themeId: String): List<ThemeTagEntity>

    suspend fun insertWidgetInfos(widgetInfos: ArrayList<ThemeTagEntity>)

    suspend fun deleteWidgetInfos(ids: ArrayList<String>)

    suspend fun deleteWidgetInfoById(widgetId: String)

    fun observeWallpapersByTheme(themeId: String): Flow<List<WallpaperEntity>>

    suspend fun getWallpaperByTheme(themeId: String): WallpaperEntity?

    suspend fun insertWallpaper(wallpaper: WallpaperEntity)

    suspend fun deleteWallpapers(ids: List<String>)

    suspend fun deleteWallpaperById(wallpaperId: String)

    suspend fun updateWidgetInfo(widgetId: String, value: String): List<ThemeTagEntity>
}
