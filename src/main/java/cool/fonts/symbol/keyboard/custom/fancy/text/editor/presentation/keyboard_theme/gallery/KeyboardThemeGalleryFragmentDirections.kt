/*
 * Builds the action that opens the keyboard in-app banner. openPurchase wraps both values in an
 * OpenPurchase, and its arguments getter puts them into a new Bundle on each read.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard_theme.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the keyboard themes gallery: open the purchase banner.
 */
class KeyboardThemeGalleryFragmentDirections private constructor() {

    data class OpenPurchase(
        val itemId: String,
        val inappType: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openKeyboardInappBanner
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both values go in as strings under these exact keys, so the receiving screen has
                // to read the same keys.
                result.putString("itemId", this.itemId)
                result.putString("inappType", this.inappType)
                return result
            }
    }

    companion object {
        fun openPurchase(itemId: String, inappType: String): NavDirections = OpenPurchase(itemId, inappType)
    }
}
