/*
 * Reports readiness and requests a wallpaper, returning the outcome as a Result.
 */
package app.wallpaper

interface WallpaperProvider {
    fun isReady(): Boolean
    fun requestWallpaper(packagesName: String, appName: String, fileName: String): Result<Unit>
}
