package app.wallpaper

interface WallpaperCatalog {
    /**
     * Suspends and returns one list snapshot; it emits no later updates.
     */
    suspend fun observeWallpapers(): List<EffectPack>
    suspend fun selectWallpaper(packId: String)
}
