/*
 * Builds the NavDirections for leaving a story category's items screen. Each data class names a
 * navigation action id, and it builds a new Bundle from its fields every time arguments is read.
 * The private constructor keeps the outer class from being created, so callers use the companion's
 * openSelectPhoto and openPurchase instead.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of a story category's items: pick a photo for the story maker, or open the purchase banner.
 */
class StoryCategoryItemsFragmentDirections private constructor() {

    /**
     * Goes to the photo picker. nextDestination and destinationParams tell where the picked photo
     * is carried next, and kind is passed through unchanged as an int.
     */
    data class OpenSelectPhoto(
        val nextDestination: Int,
        val destinationParams: Bundle?,
        val kind: Int
    ) : NavDirections {
        override val actionId: Int get() = R.id.openSelectPhoto
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("nextDestination", this.nextDestination)
                // destinationParams may be null, in which case putBundle stores null under the
                // key.
                result.putBundle("destinationParams", this.destinationParams)
                result.putInt("kind", this.kind)
                return result
            }
    }

    data class OpenPurchase(
        val itemId: String,
        val inappType: String
    ) : NavDirections {
        /**
         * This is the same action id as StoriesRoute.OpenInapp, with the same "itemId" and
         * "inappType" keys.
         */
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
         * Both factories are typed as NavDirections, so a caller can hand the result straight to
         * navigation.
         */
        fun openSelectPhoto(nextDestination: Int, destinationParams: Bundle?, kind: Int): NavDirections = OpenSelectPhoto(nextDestination, destinationParams, kind)
        fun openPurchase(itemId: String, inappType: String): NavDirections = OpenPurchase(itemId, inappType)
    }
}
