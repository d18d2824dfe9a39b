/*
 * Describes navigation to the openSelectAppForIcon action, carrying an icon's id, url and optional
 * selected package as Bundle arguments.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class ObleNexSetupNavigation {

    companion object {}

    data class OpenSelectAppForIcon(val iconId: String, val iconUrl: String, val selectedPackage: String?) : NavDirections {
        override val actionId: Int
            get() = R.id.openSelectAppForIcon

        /**
         * Each read builds a new Bundle, and a null selectedPackage is still put under its key.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("iconId", iconId)
                bundle.putString("iconUrl", iconUrl)
                bundle.putString("selectedPackage", selectedPackage)
                return bundle
            }
    }
}
