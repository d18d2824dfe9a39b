/*
 * Turns toolbar coin-balance events from the setup fragment into navigation to the get-coins
 * screen.
 */
package actions

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment
import app.init.GlobalNavDirections as CoinsDirections
import app.keyboard.event.ToolbarCoinsBalanceViewModel

internal class CoinsScreenHandler(private val fragment: ObleNexSetupFragment) : Function1<ToolbarCoinsBalanceViewModel.ToolbarEvent, Unit> {

    override fun invoke(event: ToolbarCoinsBalanceViewModel.ToolbarEvent) {
        when (event) {
            is ToolbarCoinsBalanceViewModel.ToolbarEvent.OpenGetCoinsScreen -> {
                // The event's source is passed unchanged into the global navigation action, so the
                // get-coins screen receives it as its argument.
                fragment.navigateTo(CoinsDirections.openGetCoins(event.source))
            }
        }
    }
}
