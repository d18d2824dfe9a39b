/*
 * Navigation arguments for the setup screen, which carry one required pack id that fromBundle
 * rebuilds from a Bundle.
 */
package actions

import android.os.Bundle
import androidx.navigation.NavArgs

data class ObleNexSetupFragmentArgs(
    val packId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObleNexSetupFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = ObleNexSetupFragmentArgs::class.java.classLoader
            // Both a missing key and a key mapped to null throw IllegalArgumentException. As a
            // result, every returned instance holds a non-null packId.
            val __packId : String?
            if (bundle.containsKey("packId")) {
                __packId = bundle.getString("packId")
                if (__packId == null) {
                    throw IllegalArgumentException("Argument \"packId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"packId\" is missing and does not have an android:defaultValue")
            }
            return ObleNexSetupFragmentArgs(__packId)
        }
    }
}
