/*
 * Suspending API that lists wallpapers and selects one by pack id.
 */
package app.wallpaper

import app.widget4.AppWidgetQuoteEntity

interface WallpaperCatalog {
    suspend fun getWallpapers(): List<AppWidgetQuoteEntity>
    suspend fun selectWallpaper(packId: String)
}
