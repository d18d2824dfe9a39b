package app.wallpaper

import android.graphics.Bitmap
import java.io.IOException

/**
 * Kotlin does not enforce the declared IOException, so callers must catch it themselves.
 */
interface WallpaperSaver {
    /**
     * Сохраняет переданный Bitmap, используя цель [target].
     */
    @Throws(IOException::class)
    fun saveBitmap(
        bitmap: Bitmap,
        target: WallpaperTarget
    )
}
