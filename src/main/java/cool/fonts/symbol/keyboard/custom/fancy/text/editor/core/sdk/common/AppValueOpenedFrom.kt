/*
 * Lists opening sources with lowercase sourceName strings; a value is parcelled by its constant
 * name and rebuilt through valueOf, so renaming a constant makes parcels written under the old
 * name unreadable.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class AppValueOpenedFrom(val sourceName: String) : Parcelable {
    KEYBOARD("keyboard"),
    SETTINGS("settings"),
    START("start"),
    KEYBOARD_THEMES("keyboard_themes"),
    APP("app"),
    HTML_BANNER("html_banner"),
    FONTS("fonts");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant's name is stored; flags are ignored and sourceName is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AppValueOpenedFrom> {
        override fun createFromParcel(parcel: Parcel): AppValueOpenedFrom {
            return AppValueOpenedFrom.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppValueOpenedFrom?> {
            return arrayOfNulls(size)
        }
    }
}
