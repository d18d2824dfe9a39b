package app.ui.extensions

import android.view.View
import app.keyboard.event.ToolbarCoinsBalanceViewModel.ViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.CoinsBalanceView

/**
 * View extension method responsible to bind [CoinsBalanceView] with [ViewState]
 * */
internal fun CoinsBalanceView.bindBalance(
    state: ViewState
) {
    // Balance and gift state are only pushed while shown; a hidden view keeps its previous values.
    if (state.hasCoinsBalance) {
        // Display coins balance view
        visibility = View.VISIBLE
        setCoinsBalance(state.coinsBalance)
        setHasDailyGift(state.hasDailyGift)
    } else {
        // Hide coins balance view
        visibility = View.GONE
    }
}
