/*
 * Turns one-shot effects from the icons view model into UI work on the owning fragment: an alert,
 * navigation to the get-coins or select-app screens through FragmentNavigator, or a widget pin
 * request through resultHolder.
 */
package theme.setup.icons

import androidx.lifecycle.lifecycleScope
import app.init.GlobalNavDirections
import app.theme.setup.ThemeSetupDirections
import app.navigation.FragmentNavigator
import common.showDefaultAlert

class IconEventHandler(
    val owner: IconsTabFragment,
) : (ThemeSetupIconsTabViewModel.Effect) -> Unit {
    override fun invoke(data: ThemeSetupIconsTabViewModel.Effect) {
        when (data) {
            is ThemeSetupIconsTabViewModel.Effect.ShowAlert -> {
                owner.showDefaultAlert()
            }

            is ThemeSetupIconsTabViewModel.Effect.OpenGetCoinsScreen -> {
                val directions =
                    GlobalNavDirections.openGetCoins(data.source)
                FragmentNavigator.navigate(owner, directions)
            }

            is ThemeSetupIconsTabViewModel.Effect.OpenSelectAppForIcon -> {
                val directions =
                    ThemeSetupDirections.OpenSelectAppForIcon(data.iconId, data.iconUrl, data.selectedPackage)
                FragmentNavigator.navigate(owner, directions)
            }

            is ThemeSetupIconsTabViewModel.Effect.CreateWidget ->
                // The pin result comes back as the "icons pinned result" broadcast, with the
                // arguments under APP_WIDGET_ICON_RESULT_RECEIVER_EXTRA.
                owner.resultHolder.requestPinAppWidget(
                    owner.lifecycleScope,
                    owner.requireContext(),
                    data.iconPath,
                    data.description,
                    data.packageName,
                )
        }
    }
}
