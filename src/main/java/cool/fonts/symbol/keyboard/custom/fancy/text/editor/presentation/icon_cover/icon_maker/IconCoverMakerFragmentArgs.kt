/*
 * Carries the icon cover maker's arguments to and from a navigation Bundle under the keys
 * "iconId", "styleId" and "premium". toBundle writes all three keys and fromBundle reads them back
 * under the same names, so a key renamed in one must be renamed in the other. iconId and styleId
 * are required: fromBundle rejects a Bundle that lacks either key or holds null under it, while
 * premium falls back to false when absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the icon cover maker: the icon and style to make, and whether the cover is premium.
 */
data class IconCoverMakerFragmentArgs(
    val iconId: String,
    val styleId: String,
    val premium: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("iconId", this.iconId)
        result.putString("styleId", this.styleId)
        result.putBoolean("premium", this.premium)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IconCoverMakerFragmentArgs {
            // Sets the class loader before any read so that values in the Bundle can be
            // unparcelled with this app's classes.
            bundle.classLoader = IconCoverMakerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("iconId")) {
                throw IllegalArgumentException("Required argument \"iconId\" is missing and does not have an android:defaultValue")
            }
            val iconId: String = bundle.getString("iconId")
                ?: throw IllegalArgumentException("Argument \"iconId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("styleId")) {
                throw IllegalArgumentException("Required argument \"styleId\" is missing and does not have an android:defaultValue")
            }
            val styleId: String = bundle.getString("styleId")
                ?: throw IllegalArgumentException("Argument \"styleId\" is marked as non-null but was passed a null value.")
            // Example: a Bundle holding only "iconId" = "a" and "styleId" = "b" yields premium =
            // false.
            val premium: Boolean = if (bundle.containsKey("premium")) bundle.getBoolean("premium") else false
            return IconCoverMakerFragmentArgs(iconId, styleId, premium)
        }
    }
}
