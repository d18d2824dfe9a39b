/*
 * Session exposing its scope and active flag, start and stop, and suspending request handling.
 */
package app.wallpaper

import app.fonts.util.WallpaperScope

interface WallpaperSession {
    val scope: WallpaperScope

    val isActive: Boolean

    fun start()

    suspend fun handleRequest(request: WallpaperRequest): Any?

    fun stop()
}
