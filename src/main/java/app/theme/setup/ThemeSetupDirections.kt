/*
 * Navigation directions out of the theme setup screen: each data class pairs an action id with a
 * Bundle of string arguments.
 */
package app.theme.setup

import android.os.Bundle
import androidx.navigation.NavDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class ThemeSetupDirections {

    companion object {}

    data class OpenSelectAppForIcon(
        val iconId: String,
        val iconUrl: String,
        val selectedPackage: String?,
    ) : NavDirections {

        override val actionId = R.id.openSelectAppForIcon

        /**
         * Builds a new Bundle on every read, so changes made to a returned Bundle are not kept.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("iconId", iconId)
                bundle.putString("iconUrl", iconUrl)
                // A null selectedPackage is still stored under its key, so the receiver finds the
                // key present with a null value.
                bundle.putString("selectedPackage", selectedPackage)

                return bundle
            }
    }

    data class OpenWidgetSelectSize(
        val themeId: String,
        val widgetName: String,
        val quote: String,
    ) : NavDirections {

        override val actionId = R.id.openWidgetSelectSize

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("themeId", themeId)
                bundle.putString("widgetName", widgetName)
                bundle.putString("quote", quote)

                return bundle
            }
    }
}
