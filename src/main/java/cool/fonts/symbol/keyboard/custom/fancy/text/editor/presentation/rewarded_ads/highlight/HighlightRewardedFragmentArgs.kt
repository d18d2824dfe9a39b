/*
 * Turns the highlight rewarded screen's one string argument into a Bundle and back. toBundle and
 * fromBundle must use the same key.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.highlight

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the highlight rewarded screen: where it was opened from ("source"). */
data class HighlightRewardedFragmentArgs(val source: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("source", source) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HighlightRewardedFragmentArgs {
            bundle.classLoader = HighlightRewardedFragmentArgs::class.java.classLoader
            // A missing or null "source" throws IllegalArgumentException instead of giving an
            // empty argument.
            val source = bundle.getString("source")
                ?: throw IllegalArgumentException("Required argument \"source\" is missing or null.")
            return HighlightRewardedFragmentArgs(source)
        }
    }
}
