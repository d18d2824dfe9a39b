package app.wallpaper

/**
 * Implementations expose readiness separately from requests through isReady.
 */
interface WallpaperProvider {
    fun isReady(): Boolean
    /**
     * Returns Result, so callers handle failure as a value instead of catching.
     */
    suspend fun requestWallpaper(category: String, style: String, theme: String): Result<WallpaperRequestResult>
}
