/*
 * Holds the required background path argument of the crop screen and rebuilds it from a navigation
 * Bundle, where it is stored under the key bg_path.
 */
package app.theme.crop

import android.os.Bundle
import androidx.navigation.NavArgs

data class CropFragmentArgs(val bgPath: String) : NavArgs {

    override fun toString(): String = "KeyboardThemeEditorBackgroundCropFragmentArgs(bgPath=$bgPath)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropFragmentArgs {
            bundle.setClassLoader(CropFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null are rejected with separate
            // IllegalArgumentExceptions, while an empty string is accepted.
            if (!bundle.containsKey("bg_path")) {
                throw IllegalArgumentException("Required argument \"bg_path\" is missing and does not have an android:defaultValue")
            }
            val bgPath = bundle.getString("bg_path")
            if (bgPath == null) {
                throw IllegalArgumentException("Argument \"bg_path\" is marked as non-null but was passed a null value.")
            }
            return CropFragmentArgs(bgPath)
        }
    }
}
