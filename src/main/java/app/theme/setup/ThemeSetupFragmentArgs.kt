/*
 * Reads the theme setup screen's single required themeId argument from a navigation Bundle.
 */
package app.theme.setup

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThemeSetupFragmentArgs(
    val themeId: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ThemeSetupFragmentArgs {
            bundle.classLoader = ThemeSetupFragmentArgs::class.java.classLoader
            val themeId: kotlin.String?
            if (bundle.containsKey("themeId")) {
                themeId = bundle.getString("themeId")
                // Both a missing key and a key holding null throw IllegalArgumentException, so
                // every returned instance has a non-null themeId.
                if (themeId == null) throw IllegalArgumentException("Argument \"themeId\" is marked as non-null but was passed a null value.")
            }
            else throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
            return ThemeSetupFragmentArgs(themeId)
        }
    }
}
