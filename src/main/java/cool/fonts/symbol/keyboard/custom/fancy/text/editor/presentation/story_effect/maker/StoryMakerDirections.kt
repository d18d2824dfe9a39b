/*
 * Describes the two navigations the story maker can start. Each one is a NavDirections value that
 * pairs an action id with an arguments Bundle, built fresh on every read. The constructor is
 * private, so the companion factories are the way to get them.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions of the story maker: preview the exported story, or open the purchase banner.
 */
class StoryMakerDirections private constructor() {

    data class OpenStoryPreview(
        val path: String,
        val id: String,
        val isVideo: Boolean
    ) : NavDirections {
        override val actionId: Int get() = R.id.openStoryPreview
        /**
         * The destination reads each argument by these key names, so a key must match the name the
         * destination expects.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("path", this.path)
                result.putString("id", this.id)
                result.putBoolean("isVideo", this.isVideo)
                return result
            }
    }

    /**
     * Goes to the purchase banner, passing the item and its in-app type.
     */
    data class OpenPurchase(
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
        fun openStoryPreview(path: String, id: String, isVideo: Boolean): NavDirections = OpenStoryPreview(path, id, isVideo)
        fun openPurchase(itemId: String, inappType: String): NavDirections = OpenPurchase(itemId, inappType)
    }
}
