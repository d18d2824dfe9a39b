/*
 * Builds the icon cover gallery's two navigation actions. One opens an icon in the cover maker
 * with its icon id, style id and premium flag. The other opens the in-app purchase banner for an
 * item id and type.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the icon cover gallery: open a cover in the maker, or open the purchase banner.
 */
class IconCoverGalleryFragmentDirections private constructor() {

    data class ActionToIconCover(
        val iconId: String,
        val styleId: String,
        val premium: Boolean
    ) : NavDirections {
        override val actionId: Int get() = R.id.openIconCoverMaker
        /**
         * Rebuilt into a new Bundle on each read; premium travels as a boolean and the ids as
         * strings.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("iconId", this.iconId)
                result.putString("styleId", this.styleId)
                result.putBoolean("premium", this.premium)
                return result
            }
    }

    data class ActionToPurchase(
        val itemId: String,
        val inappType: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openKeyboardInappBanner
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("itemId", this.itemId)
                result.putString("inappType", this.inappType)
                return result
            }
    }

    companion object {
        /**
         * Callers build actions through these factories, which return the plain NavDirections
         * type.
         */
        fun actionToIconCover(iconId: String, styleId: String, premium: Boolean): NavDirections = ActionToIconCover(iconId, styleId, premium)
        fun actionToPurchase(itemId: String, inappType: String): NavDirections = ActionToPurchase(itemId, inappType)
    }
}
