/*
 * Pins a home-screen shortcut that launches a given package, with an icon read from an app asset
 * or a file path. isReady reports whether the launcher accepts pin requests. requestWallpaper
 * builds the launch intent, decodes and scales the image, and asks ShortcutManager to pin it, all
 * inside runCatching.
 */
package app.component

import logging.AppLogger
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.graphics.scale
import app.wallpaper.WallpaperProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import java.io.BufferedInputStream
import java.io.FileInputStream

@RequiresApi(Build.VERSION_CODES.O)
class PinShortcutCreator(private val context: Context) : WallpaperProvider {

    /**
     * This asks the system each time, so it reflects the current launcher's support.
     */
    override fun isReady(): Boolean {
        val shortcutManager: ShortcutManager = context.getSystemService(ShortcutManager::class.java)
        return shortcutManager.isRequestPinShortcutSupported
    }

    override fun requestWallpaper(packagesName: String, appName: String, fileName: String) : Result<Unit> {
        val result: Result<Unit> =  runCatching {
            // With no launch intent for the package, the block returns early and the result is a
            // success with nothing pinned.
            val intent = context.packageManager.getLaunchIntentForPackage(packagesName)?.apply {
                action = Intent.ACTION_MAIN
            } ?: return@runCatching

            // For "/android_asset/icons/a.png" the asset name is "icons/a.png"; if
            // "/android_asset/" is not found, the whole fileName is passed to the asset manager.
            val bitmap = if(fileName.startsWith("/android_asset")) {
                // Asset paths are opened relative to the assets root
                val assetString = fileName.substringAfter("/android_asset/", fileName)
                BufferedInputStream(context.assets.open(assetString)).use {
                    BitmapFactory.decodeStream(it)
                }
            } else {
                BufferedInputStream(FileInputStream(fileName)).use {
                    BitmapFactory.decodeStream(it)
                }
            }

            // The id depends only on the name and file, so repeating a request reuses it; for
            // hashes 5 and -3 the id is "id=2", and the Int sum wraps on overflow.
            val shortcutId = "id=" + (appName.hashCode() + fileName.hashCode())
            val pinShortcutInfo = ShortcutInfo.Builder(context, shortcutId)
                .setIntent(intent)
                .setShortLabel(appName)
                .setLongLabel(appName)

            val dimension = context.resources.getDimensionPixelSize(R.dimen.appIconSize)
            // If decoding gave null, the !! throws, which runCatching turns into a failed result;
            // the icon is a square of appIconSize pixels without filtering.
            val scaledBitmap = bitmap!!.scale(dimension, dimension, false)

            val shortcut = pinShortcutInfo.setIcon(
                Icon.createWithBitmap(
                    scaledBitmap
                )
            ).build()

            val shortcutManager = context.getSystemService(ShortcutManager::class.java)

            shortcutManager!!.requestPinShortcut(shortcut, null)
        }
        // Failures are logged and still returned, so callers see the exception too.
        result.onFailure {
            AppLogger.d(it)
        }
        return result
    }
}
