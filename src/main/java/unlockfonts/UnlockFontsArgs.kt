/*
 * Carries the unlock dialog's single "from" value into and out of a navigation Bundle. toBundle
 * stores it as a Serializable under the key "from". fromBundle reads that key back and rejects a
 * bundle that lacks it or holds null, so both methods must use the same key.
 */
package unlockfonts

import android.os.Bundle
import androidx.navigation.NavArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnicodeFontsByRewardFrom
import java.io.Serializable

/**
 * Arguments of the unlock-unicode-fonts-by-reward dialog: where it was opened from (the "from"
 * argument TabsDestinations.OpenUnlockUnicodeFontsByRewardDialog puts in the bundle).
 */
data class UnlockFontsArgs(
    val from: UnicodeFontsByRewardFrom
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("from", this.from as Serializable)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): UnlockFontsArgs {
            // The class loader is set before reading, so the serialized value's class can be
            // resolved when the bundle is unparcelled.
            bundle.classLoader = UnlockFontsArgs::class.java.classLoader
            if (!bundle.containsKey("from")) {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val from = bundle.getSerializable("from") as UnicodeFontsByRewardFrom?
                ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            return UnlockFontsArgs(from)
        }
    }
}
