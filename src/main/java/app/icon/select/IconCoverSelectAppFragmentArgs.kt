/*
 * Rebuilds the fragment's navigation arguments from a Bundle by checking each key before
 * constructing the data class. iconId and iconUrl must be present and non-null, while
 * selectedPackage must be present but may hold null; any other case throws
 * IllegalArgumentException.
 */
package app.icon.select

import android.os.Bundle
import androidx.navigation.NavArgs

public data class IconCoverSelectAppFragmentArgs(
    public val iconId: String,
    public val iconUrl: String,
    public val selectedPackage: String?,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): IconCoverSelectAppFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // the bundle.
            bundle.classLoader = IconCoverSelectAppFragmentArgs::class.java.classLoader
            val __iconId : String?
            if (bundle.containsKey("iconId")) {
                __iconId = bundle.getString("iconId")
                // A key that is present but mapped to null is rejected here, separately from a
                // missing key, because the property is non-null.
                if (__iconId == null) {
                    throw IllegalArgumentException("Argument \"iconId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"iconId\" is missing and does not have an android:defaultValue")
            }
            val __iconUrl : String?
            if (bundle.containsKey("iconUrl")) {
                __iconUrl = bundle.getString("iconUrl")
                if (__iconUrl == null) {
                    throw IllegalArgumentException("Argument \"iconUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"iconUrl\" is missing and does not have an android:defaultValue")
            }
            val __selectedPackage : String?
            if (bundle.containsKey("selectedPackage")) {
                // There is no null check here: a key mapped to null gives a null selectedPackage,
                // but a missing key still throws below.
                __selectedPackage = bundle.getString("selectedPackage")
            } else {
                throw IllegalArgumentException("Required argument \"selectedPackage\" is missing and does not have an android:defaultValue")
            }
            return IconCoverSelectAppFragmentArgs(
                iconId = __iconId,
                iconUrl = __iconUrl,
                selectedPackage = __selectedPackage,
            )
        }
    }
}
