/*
 * Carries the app picker's two required arguments, iconCoverIconId and iconCoverStyleId, to and
 * from a navigation Bundle. toBundle and fromBundle use the same key strings, so the two must
 * change together. fromBundle sets the Bundle's class loader first, then throws
 * IllegalArgumentException for any key that is missing or maps to null; there are no defaults
 * here, unlike the maker's premium flag.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.select_app

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the app picker for an icon cover: the icon and style the cover is made from.
 */
data class IconCoverSelectAppArgs(
    val iconCoverIconId: String,
    val iconCoverStyleId: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("iconCoverIconId", this.iconCoverIconId)
        result.putString("iconCoverStyleId", this.iconCoverStyleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IconCoverSelectAppArgs {
            bundle.classLoader = IconCoverSelectAppArgs::class.java.classLoader
            if (!bundle.containsKey("iconCoverIconId")) {
                throw IllegalArgumentException("Required argument \"iconCoverIconId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the containsKey check and is rejected
            // only here.
            val iconCoverIconId: String = bundle.getString("iconCoverIconId")
                ?: throw IllegalArgumentException("Argument \"iconCoverIconId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("iconCoverStyleId")) {
                throw IllegalArgumentException("Required argument \"iconCoverStyleId\" is missing and does not have an android:defaultValue")
            }
            val iconCoverStyleId: String = bundle.getString("iconCoverStyleId")
                ?: throw IllegalArgumentException("Argument \"iconCoverStyleId\" is marked as non-null but was passed a null value.")
            return IconCoverSelectAppArgs(iconCoverIconId, iconCoverStyleId)
        }
    }
}
