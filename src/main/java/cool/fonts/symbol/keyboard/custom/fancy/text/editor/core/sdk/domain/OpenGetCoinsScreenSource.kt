/*
 * Three Parcelable constants, each carrying a snake_case property string; a value travels through
 * a Parcel by its constant name and comes back through valueOf.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class OpenGetCoinsScreenSource(val property: String) : Parcelable {
    UnlockContentButton("unlock_content_button"),
    BalanceButtonPlus("balance_button_plus"),
    BalanceButtonGift("balance_button_gift");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OpenGetCoinsScreenSource> {
        override fun createFromParcel(parcel: Parcel): OpenGetCoinsScreenSource {
            // A null read fails at !!, and a name with no matching constant throws
            // IllegalArgumentException.
            return OpenGetCoinsScreenSource.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OpenGetCoinsScreenSource?> {
            return arrayOfNulls(size)
        }
    }
}
