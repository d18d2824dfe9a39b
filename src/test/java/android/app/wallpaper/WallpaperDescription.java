package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
 * method signatures, and SDK 35's android-all has none, so WallpaperManager could not initialise under
 * Robolectric (NoClassDefFoundError). The sandbox finds this empty class on the test class path instead.
 */
public final class WallpaperDescription {
}
