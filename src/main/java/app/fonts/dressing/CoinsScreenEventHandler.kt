/*
 * Turns toolbar coin-balance events from the fonts dressing tab into navigation actions.
 */
package app.fonts.dressing

import app.init.GlobalNavDirections
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import app.navigation.navigate

internal class CoinsScreenEventHandler(
    private val fragment: FontsDressingTabFragment,
) : Function1<ToolbarCoinsBalanceViewModel.ToolbarEvent, Unit> {
    override fun invoke(event: ToolbarCoinsBalanceViewModel.ToolbarEvent) {
        when (event) {
            is ToolbarCoinsBalanceViewModel.ToolbarEvent.OpenGetCoinsScreen -> {
                // Navigation goes through the tabs container rather than this fragment. The
                // event's source is passed on to the get-coins destination.
                val fragmentRouter = fragment.findTabsContainer()
                fragmentRouter.navigate(GlobalNavDirections.openGetCoins(event.source))
            }
        }
    }
}
