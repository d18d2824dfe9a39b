/*
 * Carries the chosen WallpaperTarget across a Parcel by writing its enum constant name as one
 * string and rebuilding it with valueOf.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.wallpaper

import android.os.Parcel
import android.os.Parcelable
import app.wallpaper.WallpaperTarget

data class WallpaperSetupModeResult(val mode: WallpaperTarget) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mode.name)
    }

    companion object CREATOR : Parcelable.Creator<WallpaperSetupModeResult> {
        override fun createFromParcel(parcel: Parcel): WallpaperSetupModeResult {
            // Throws if the string is null or names no WallpaperTarget constant, so renaming a
            // constant breaks any parcel written with the old name.
            return WallpaperSetupModeResult(WallpaperTarget.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<WallpaperSetupModeResult?> {
            return arrayOfNulls(size)
        }
    }
}
