/*
 * Sets a bitmap as the home-screen wallpaper, the lock-screen wallpaper or both, through
 * WallpaperManager.
 */
package app.component

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.RequiresApi
import app.wallpaper.WallpaperSaver
import app.wallpaper.WallpaperTarget
import java.io.IOException

@Suppress("DEPRECATION")
class WallpaperSetter(
    context: Context,
) : WallpaperSaver {
    private val wallpaperManager = WallpaperManager.getInstance(context)

    @RequiresApi(Build.VERSION_CODES.N)
    @Throws(IOException::class)
    override fun saveBitmap(bitmap: Bitmap, mode: WallpaperTarget) {
        // 1 and 2 match WallpaperManager's FLAG_SYSTEM and FLAG_LOCK; 3 is both bits together.
        val int = when (mode) {
            WallpaperTarget.HOME_SCREEN -> 1
            WallpaperTarget.LOCK_SCREEN -> 2
            WallpaperTarget.HOME_AND_LOCK_SCREEN -> 3
        }
        // A null crop hint uses the whole bitmap; false turns off system backup of this wallpaper.
        wallpaperManager.setBitmap(bitmap, null, false, int)
    }
}
