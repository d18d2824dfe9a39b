/*
 * Holds the theme editor's navigation arguments and rebuilds them from a Bundle, where theme_id is
 * required and bg_path is optional.
 */
package app.keyboard.editor

import android.os.Bundle
import androidx.navigation.NavArgs

data class KeyboardThemeEditorFragmentArgs(
    val themeId: String,
    val bgPath: String?,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): KeyboardThemeEditorFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = KeyboardThemeEditorFragmentArgs::class.java.classLoader
            val themeId: String
            // A missing key or a stored null both throw IllegalArgumentException, so themeId is
            // never null.
            if (bundle.containsKey("theme_id")) {
                themeId = bundle.getString("theme_id")
                    ?: throw IllegalArgumentException("Argument \"theme_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"theme_id\" is missing and does not have an android:defaultValue")
            }
            // An absent bg_path key or a stored null leaves bgPath null.
            val bgPath: String?
            if (bundle.containsKey("bg_path")) {
                bgPath = bundle.getString("bg_path")
            } else {
                bgPath = null
            }
            return KeyboardThemeEditorFragmentArgs(themeId, bgPath)
        }
    }
}
