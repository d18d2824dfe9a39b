package app.data.themes

import entity.WallpaperEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import themes.ThemeWallpaper

/**
 * Wraps an upstream [WallpaperEntity?] flow and maps each collected emission
 * to a [ThemeWallpaper?]. A `null` entity is emitted as `null`.
 */
class ThemeWallpaperFlow(
    private val upstream: Flow<WallpaperEntity?>,
) : Flow<ThemeWallpaper?> {

    override suspend fun collect(collector: FlowCollector<ThemeWallpaper?>) {
        // Null entities are forwarded rather than skipped, so collectors also see an emission when
        // the wallpaper is absent.
        upstream.collect { entity ->
            collector.emit(entity?.let {
                ThemeWallpaper(it.id, it.themeId, it.imageUrl)
            })
        }
    }
}
