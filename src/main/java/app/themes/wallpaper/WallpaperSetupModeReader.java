/*
 * Reads the WallpaperSetupModeResult stored under SELECT_WALLPAPER_INSTALL_TYPE and returns null
 * if the key is absent.
 */
package app.themes.wallpaper;

import android.os.Build;
import android.os.Bundle;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.wallpaper.WallpaperSetupModeResult;

/** Reads the wallpaper setup mode from the bundle. */
public final class WallpaperSetupModeReader {
    public static Object getSetupModeResult(Bundle bundle) {
        // On API 33 and later the typed getter also checks the stored value's class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable("SELECT_WALLPAPER_INSTALL_TYPE", WallpaperSetupModeResult.class);
        }
        // Older versions only offer the untyped getter.
        return bundle.getParcelable("SELECT_WALLPAPER_INSTALL_TYPE");
    }
}
