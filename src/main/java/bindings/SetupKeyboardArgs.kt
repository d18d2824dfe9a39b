/*
 * Carries the keyboard setup screen's single argument, the place it was opened from, to and from a
 * Bundle under the key "from".
 */
package bindings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import java.io.Serializable

/** Arguments of the keyboard setup screen: where it was opened from (GlobalNavDirections' "from"). */
data class SetupKeyboardArgs(val openedFrom: AppValueOpenedFrom) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Picks parcelable or serializable storage from AppValueOpenedFrom's class at run time. A
        // type of neither kind fails the cast.
        if (Parcelable::class.java.isAssignableFrom(AppValueOpenedFrom::class.java)) {
            result.putParcelable("from", openedFrom as Parcelable)
        } else {
            result.putSerializable("from", openedFrom as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupKeyboardArgs {
            // Lets the bundle resolve the app's own classes when it unparcels the value.
            bundle.classLoader = SetupKeyboardArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val from = (bundle.get("from") as AppValueOpenedFrom?)
                ?: throw IllegalArgumentException("Required argument \"from\" is missing.")
            return SetupKeyboardArgs(from)
        }
    }
}
