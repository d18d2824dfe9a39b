/*
 * Rebuilds the category items screen's navigation arguments from a Bundle, with "categoryId" as a
 * required non-null string.
 */
package theme.category

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThemeCategoryItemsFragmentArgs(val categoryId: String) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ThemeCategoryItemsFragmentArgs {
            // The bundle uses this class's loader when it unparcels its values.
            bundle.classLoader = ThemeCategoryItemsFragmentArgs::class.java.classLoader
            val categoryId : String?
            if (bundle.containsKey("categoryId")) {
                categoryId = bundle.getString("categoryId")
                // The key is present here, so a null means it was stored as an explicit null
                // rather than left out.
                if (categoryId == null) {
                    throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key fails too, because there is no default to fall back on.
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            return ThemeCategoryItemsFragmentArgs(categoryId)
        }
    }
}
