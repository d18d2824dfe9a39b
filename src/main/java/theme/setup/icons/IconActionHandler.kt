/*
 * Maps each icon adapter action to the matching view-model launcher, passing the action's item
 * along; the when covers Install, Unlock and SelectApp.
 */
package theme.setup.icons

import ralvalia.RalvaLiaAction

class IconActionHandler(
    val owner: IconsTabFragment,
) : (RalvaLiaAction) -> Unit {
    override fun invoke(data: RalvaLiaAction) {
        when (data) {
            is RalvaLiaAction.Install -> owner.viewModel.launchInstallIconClicked(data.item)
            is RalvaLiaAction.Unlock -> owner.viewModel.launchUnlockIconClicked(data.item)
            is RalvaLiaAction.SelectApp -> owner.viewModel.launchSelectAppForIcon(data.item)
        }
    }
}
