/*
 * Moves the preview's theme id into and out of a Bundle under the "themeId" key. fromBundle reads
 * back what toBundle writes.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the theme preview: the theme shown.
 */
data class ThemePreviewArgs(
    val themeId: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("themeId", this.themeId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThemePreviewArgs {
            bundle.classLoader = ThemePreviewArgs::class.java.classLoader
            // A missing key and a null value each throw IllegalArgumentException, so fromBundle
            // never returns args without a theme id.
            if (!bundle.containsKey("themeId")) {
                throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
            }
            val themeId: String = bundle.getString("themeId")
                ?: throw IllegalArgumentException("Argument \"themeId\" is marked as non-null but was passed a null value.")
            return ThemePreviewArgs(themeId)
        }
    }
}
