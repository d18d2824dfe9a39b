/*
 * Sends every item action from the icon list to the setup view model's onIconClicked. The view
 * model gets the action object itself, so it can tell unlock, install and select-app apart.
 */
package actions

import ralvalia.RalvaLiaAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment

class ItemActionHandler(private val fragment: ObleNexSetupFragment) : Function1<RalvaLiaAction, Unit> {

    override fun invoke(action: RalvaLiaAction) {
        when (action) {
            is RalvaLiaAction.Unlock ->
                fragment.installViewModel.onIconClicked(action)
            is RalvaLiaAction.Install -> {
                fragment.installViewModel.onIconClicked(action)
            }
            is RalvaLiaAction.SelectApp -> {
                fragment.installViewModel.onIconClicked(action)
            }
        }
    }
}
