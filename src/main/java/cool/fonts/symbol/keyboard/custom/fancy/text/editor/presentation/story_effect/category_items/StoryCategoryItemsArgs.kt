/*
 * Packs the storyEffectId argument into a Bundle and reads it back for a story category's items
 * screen. fromBundle sets the class loader first. It throws IllegalArgumentException when the key
 * is absent or its value is null, so a StoryCategoryItemsArgs built this way always holds a
 * non-null id.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of a story category's items: the category.
 */
data class StoryCategoryItemsArgs(
    val storyEffectId: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("storyEffectId", this.storyEffectId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryCategoryItemsArgs {
            bundle.classLoader = StoryCategoryItemsArgs::class.java.classLoader
            if (!bundle.containsKey("storyEffectId")) {
                throw IllegalArgumentException("Required argument \"storyEffectId\" is missing and does not have an android:defaultValue")
            }
            // getString returns null both for a stored null and for a value that is not a String,
            // and either case throws here.
            val storyEffectId: String = bundle.getString("storyEffectId")
                ?: throw IllegalArgumentException("Argument \"storyEffectId\" is marked as non-null but was passed a null value.")
            return StoryCategoryItemsArgs(storyEffectId)
        }
    }
}
