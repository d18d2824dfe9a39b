/*
 * Handles a fragment result. Only the icon cover app-selection request key is acted on: the icon
 * id and the chosen package are read from the bundle and passed to the setup fragment's view
 * model, which links that app to that icon.
 */
package actions

import android.os.Bundle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.appSelectedForIcon

class AppSelectResultHandler(private val fragment: ObleNexSetupFragment) : Function2<String, Bundle, Unit> {

    override fun invoke(
        requestKey: String,
        bundle: Bundle,
    ) {
        if (requestKey == "IconCoverSelectAppFragment.FragmentResult") {
            val iconId = bundle.getString("IconId")
            val packageName = bundle.getString("SelectedAppPackage")
            // If either value is missing, the result is dropped and the view model is not called.
            if (iconId != null && packageName != null) {
                fragment.installViewModel.appSelectedForIcon(
                    selectedAppPackage = packageName,
                    iconId = iconId,
                )
            }
        }
    }
}
