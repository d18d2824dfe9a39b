/*
 * Builds the navigation action that opens the in-app purchase banner for one item, passing its id
 * and type as string arguments.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the highlight selector: open the purchase banner.
 */
class HighlightSelectorFragmentDirections private constructor() {

    data class ActionToPurchase(
        val itemId: String,
        val inappType: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openKeyboardInappBanner
        /**
         * A new Bundle is built on every read of this property.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("itemId", this.itemId)
                result.putString("inappType", this.inappType)
                return result
            }
    }

    companion object {
        fun actionToPurchase(itemId: String, inappType: String): NavDirections = ActionToPurchase(itemId, inappType)
    }
}
