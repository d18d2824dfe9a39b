/*
 * Carries the highlight selector's two string arguments into and out of a Bundle, with data
 * required and extras optional.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the highlight selector: the highlight category (data) and the highlight opened in it (extras).
 */
data class HighlightSelectorFragmentArgs(
    val data: String,
    val extras: String? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        // Written even when null, so the key is present and fromBundle reads it back as null.
        result.putString("extras", this.extras)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HighlightSelectorFragmentArgs {
            bundle.classLoader = HighlightSelectorFragmentArgs::class.java.classLoader
            // A Bundle without data, or with a null data, is rejected with
            // IllegalArgumentException; a missing extras becomes null.
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val data: String = bundle.getString("data")
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            val extras: String? = if (bundle.containsKey("extras")) bundle.getString("extras") else null
            return HighlightSelectorFragmentArgs(data, extras)
        }
    }
}
