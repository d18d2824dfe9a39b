/*
 * Enumerates placement values, each paired with a sourceName string, and makes them Parcelable by
 * writing the constant's name and restoring it through valueOf, so sourceName never enters the
 * parcel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class AppPlacementValue(val sourceName: String) : Parcelable {
    /**
     * The sourceName casing is not uniform: APP_THEMES_WALLPAPERS through APP_ICONS start with a
     * capital "App_", while the other constants are all lowercase.
     */
    APP_ONBOARDING("app_onboarding"),
    APP_KEYBOARDS_THEMES("app_keyboards_themes"),
    APP_THEMES_WALLPAPERS("App_themes_wallpapers"),
    APP_THEMES_ICONS("App_themes_icons"),
    APP_THEMES_WIDGETS("App_themes_widgets"),
    APP_WIDGETS("App_widgets"),
    APP_ICONS("App_icons"),
    KEYBOARD_KEYBOARDS_THEMES("keyboard_keyboards_themes"),
    APP_STRIP_BANNER("app_strip_banner"),
    APP_SECOND_OFFER_BANNER("secondoffer"),
    APP_NOTIFICATION_BANNER("onboarding_notifications"),
    APP_SETTINGS("app_settings"),
    GET_COINS("get_coins"),
    UNKNOWN("unknown");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AppPlacementValue> {
        override fun createFromParcel(parcel: Parcel): AppPlacementValue {
            // Reverses writeToParcel: a null string fails at !!, and a name that matches no
            // constant makes valueOf throw IllegalArgumentException.
            return AppPlacementValue.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppPlacementValue?> {
            return arrayOfNulls(size)
        }
    }
}
