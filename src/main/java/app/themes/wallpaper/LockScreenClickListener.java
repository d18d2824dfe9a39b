/*
 * Handles a tap on the lock-screen option of the wallpaper setup mode sheet. It closes the dialog
 * with WallpaperTarget.LOCK_SCREEN as its result and ignores the tapped view.
 */
package app.themes.wallpaper;

import android.view.View;

import app.wallpaper.WallpaperTarget;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.wallpaper.ThemeWallpaperSetupModeBottomSheetDialog;

/** Click listener that handles user's click on the Setup wallpaper mode item. */
public final class LockScreenClickListener implements View.OnClickListener {
    /**
     * The dialog that this tap closes. It stays referenced for as long as the listener is
     * attached.
     */
    public final ThemeWallpaperSetupModeBottomSheetDialog dialog;

    public LockScreenClickListener(ThemeWallpaperSetupModeBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ThemeWallpaperSetupModeBottomSheetDialog.Companion companion = ThemeWallpaperSetupModeBottomSheetDialog.Companion;
        this.dialog.dismissWithResult(WallpaperTarget.LOCK_SCREEN);
    }
}
