package theme.setup.icons

import androidx.lifecycle.lifecycleScope
import app.init.GlobalNavDirections
import app.theme.setup.ThemeSetupDirections
import navigation.AlertDialogNavigator
import navigation.FragmentNavigator

class IconEventHandler(
    val owner: IconsTabFragment,
) : (ThemeSetupIconsTabViewModel.Effect) -> Unit {
    /**
     * Turns each one-off effect into an alert, navigation or pin request. requireContext throws if
     * the fragment is detached, and lifecycleScope is cancelled when the fragment is destroyed.
     */
    override fun invoke(data: ThemeSetupIconsTabViewModel.Effect) {
        when (data) {
            is ThemeSetupIconsTabViewModel.Effect.ShowAlert -> {
                AlertDialogNavigator.show(owner)
            }

            is ThemeSetupIconsTabViewModel.Effect.OpenGetCoinsScreen -> {
                val directions =
                    GlobalNavDirections.openGetCoins(data.source)
                // Navigation goes through the owning fragment, so it follows that fragment's nav
                // graph.
                FragmentNavigator.navigate(owner, directions)
            }

            is ThemeSetupIconsTabViewModel.Effect.OpenSelectAppForIcon -> {
                val directions =
                    ThemeSetupDirections.openSelectAppForIcon(data.iconId, data.iconUrl, data.selectedPackage)
                FragmentNavigator.navigate(owner, directions)
            }

            is ThemeSetupIconsTabViewModel.Effect.CreateWidget ->
                owner.resultHolder.onPinnedIconCreated(
                    owner.lifecycleScope,
                    owner.requireContext(),
                    data.iconPath,
                    data.description,
                    data.packageName,
                    "icons pinned result",
                    "APP_WIDGET_ICON_RESULT_RECEIVER_EXTRA",
                )
        }
    }
}
