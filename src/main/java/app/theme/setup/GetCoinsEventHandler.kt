/*
 * Reacts to toolbar events from the coins balance view model by opening the get-coins screen from
 * the theme setup fragment, passing along the source carried by the event.
 */
package app.theme.setup

import app.init.GlobalNavDirections
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import app.navigation.FragmentNavigator

class GetCoinsEventHandler(
    val themeSetupFragment: ThemeSetupFragment,
) : Function1<Any?, Unit> {

    override fun invoke(t: Any?) {
        // An argument that is not a ToolbarEvent fails at the cast, and only OpenGetCoinsScreen is
        // acted on.
        when (val event = t as ToolbarCoinsBalanceViewModel.ToolbarEvent) {
            is ToolbarCoinsBalanceViewModel.ToolbarEvent.OpenGetCoinsScreen -> {
                val getCoinsSource = event.source
                val navDirections = GlobalNavDirections.openGetCoins(getCoinsSource)
                FragmentNavigator.navigate(themeSetupFragment, navDirections)
            }
        }
    }
}
