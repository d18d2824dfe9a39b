/*
 * Carries the category id into the story category preview through a Bundle under the key
 * "categoryId". toBundle writes the id, and fromBundle reads it back, throwing when it is absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the story category preview: the category.
 */
data class StoryCategoryPreviewArgs(
    val categoryId: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryCategoryPreviewArgs {
            // The class loader is set before reading, so values in the bundle unparcel with this
            // app's classes.
            bundle.classLoader = StoryCategoryPreviewArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException, and so does a key that is present
            // with a null value, checked below.
            if (!bundle.containsKey("categoryId")) {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val categoryId: String = bundle.getString("categoryId")
                ?: throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
            return StoryCategoryPreviewArgs(categoryId)
        }
    }
}
