/*
 * Builds the dialog's three navigation arguments from a Bundle, requiring each key to be present
 * with a non-null string and otherwise throwing IllegalArgumentException.
 */
package app.theme.widgetsize

import android.os.Bundle
import androidx.navigation.NavArgs

data class MelvoVikSizeSelectBottomSheetDialogArgs(
    val themeId: String,
    val widgetName: String,
    val quote: String
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelvoVikSizeSelectBottomSheetDialogArgs {
            // Points the bundle at this class's own loader before anything is read from it.
            bundle.classLoader = MelvoVikSizeSelectBottomSheetDialogArgs::class.java.classLoader
            val themeId: String
            // A key that is present but holds null fails with a different message from an absent
            // key; the checks run in order, so a missing themeId is reported before any problem
            // with widgetName or quote.
            if (bundle.containsKey("themeId")) {
                themeId = bundle.getString("themeId")
                        ?: throw IllegalArgumentException("Argument \"themeId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"themeId\" is missing and does not have an android:defaultValue")
            }
            val widgetName: String
            if (bundle.containsKey("widgetName")) {
                widgetName = bundle.getString("widgetName")
                        ?: throw IllegalArgumentException("Argument \"widgetName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"widgetName\" is missing and does not have an android:defaultValue")
            }
            val quote: String
            if (bundle.containsKey("quote")) {
                quote = bundle.getString("quote") ?: throw IllegalArgumentException("Argument \"quote\" is marked as non-null but was passed a null value.")
                // The object is built only here, after all three strings are read; any earlier
                // throw means no result.
                return MelvoVikSizeSelectBottomSheetDialogArgs(themeId, widgetName, quote)
            } else {
                throw IllegalArgumentException("Required argument \"quote\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
