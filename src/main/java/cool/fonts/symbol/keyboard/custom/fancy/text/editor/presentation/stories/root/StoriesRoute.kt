package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Actions out of the stories screens (story effects gallery, highlights): the story maker, the
 * photo picker, the highlight selector and the purchase banner.
 */
class StoriesRoute private constructor() {

    /** Opens the story maker on a story effect, with the photo or video it starts from. */
    data class OpenStoryMaker(
        val imagePath: String?,
        val fromCamera: Boolean,
        val storyEffectId: String,
        val isVideo: Boolean
    ) : NavDirections {
        override val actionId: Int get() = R.id.openStoryMaker
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("imagePath", this.imagePath)
                result.putBoolean("fromCamera", this.fromCamera)
                result.putString("storyEffectId", this.storyEffectId)
                result.putBoolean("isVideo", this.isVideo)
                return result
            }
    }

    /** Opens the photo picker; the picked photo goes on to nextDestination with destinationParams. */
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
                result.putBundle("destinationParams", this.destinationParams)
                result.putInt("kind", this.kind)
                return result
            }
    }

    /** Opens the purchase banner for an item. */
    data class OpenInapp(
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

    /** Opens the highlight selector on a highlight category (data) and highlight (extras). */
    data class OpenStories(
        val data: String,
        val extras: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openHighlightSelector
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("data", this.data)
                result.putString("extras", this.extras)
                return result
            }
    }

    companion object {
        fun actionOpenStories(data: String, extras: String): NavDirections = OpenStories(data, extras)

        fun actionOpenPurchase(itemId: String, inappType: String): NavDirections = OpenInapp(itemId, inappType)
    }
}
