/*
 * Moves the preview's arguments into and out of a Bundle under the keys "path", "id" and
 * "isVideo". toBundle and fromBundle use the same key strings, so renaming a key on one side only
 * breaks the other.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the story preview: the exported file, its story effect and whether it is a video.
 */
data class StoryEffectPreviewArgs(
    val path: String,
    val id: String,
    val isVideo: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("path", this.path)
        result.putString("id", this.id)
        result.putBoolean("isVideo", this.isVideo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryEffectPreviewArgs {
            bundle.classLoader = StoryEffectPreviewArgs::class.java.classLoader
            // path and id are both required. A missing key or a null value makes fromBundle throw
            // IllegalArgumentException instead of building args with a hole in them.
            if (!bundle.containsKey("path")) {
                throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            }
            val path: String = bundle.getString("path")
                ?: throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val id: String = bundle.getString("id")
                ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            // isVideo is optional. An absent key gives false, the same as the constructor's
            // default.
            val isVideo: Boolean = if (bundle.containsKey("isVideo")) bundle.getBoolean("isVideo") else false
            return StoryEffectPreviewArgs(path, id, isVideo)
        }
    }
}
