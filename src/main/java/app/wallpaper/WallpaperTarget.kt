/*
 * Chooses which screens get a wallpaper: home, lock, or both.
 */
package app.wallpaper

enum class WallpaperTarget {
    HOME_SCREEN,
    LOCK_SCREEN,
    HOME_AND_LOCK_SCREEN
}
