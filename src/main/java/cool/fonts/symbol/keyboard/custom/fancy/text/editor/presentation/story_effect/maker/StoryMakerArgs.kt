/*
 * Carries the story maker's four navigation arguments to and from a Bundle. toBundle always writes
 * all four keys and fromBundle reads them back under the same names, so fromBundle(toBundle())
 * gives an equal object.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the story maker: the story effect, the photo or video it starts from and where that came from.
 */
data class StoryMakerArgs(
    val storyEffectId: String,
    val imagePath: String? = null,
    val fromCamera: Boolean = false,
    val isVideo: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("storyEffectId", this.storyEffectId)
        result.putString("imagePath", this.imagePath)
        result.putBoolean("fromCamera", this.fromCamera)
        result.putBoolean("isVideo", this.isVideo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryMakerArgs {
            // The class loader is set before any read so the bundle can unparcel its values with
            // this app's classes.
            bundle.classLoader = StoryMakerArgs::class.java.classLoader
            // storyEffectId is the only required argument. A missing key and a null value each
            // throw IllegalArgumentException.
            if (!bundle.containsKey("storyEffectId")) {
                throw IllegalArgumentException("Required argument \"storyEffectId\" is missing and does not have an android:defaultValue")
            }
            val storyEffectId: String = bundle.getString("storyEffectId")
                ?: throw IllegalArgumentException("Argument \"storyEffectId\" is marked as non-null but was passed a null value.")
            // An optional key that is absent falls back to the constructor default. A present
            // imagePath key that holds null still reads as null.
            val imagePath: String? = if (bundle.containsKey("imagePath")) bundle.getString("imagePath") else null
            val fromCamera: Boolean = if (bundle.containsKey("fromCamera")) bundle.getBoolean("fromCamera") else false
            val isVideo: Boolean = if (bundle.containsKey("isVideo")) bundle.getBoolean("isVideo") else false
            return StoryMakerArgs(storyEffectId, imagePath, fromCamera, isVideo)
        }
    }
}
