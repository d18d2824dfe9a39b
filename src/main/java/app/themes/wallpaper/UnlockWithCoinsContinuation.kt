/*
 * Unlocks the wallpaper with coins: if the balance cannot cover the price it opens the get-coins
 * screen, otherwise it spends the coins, records the item as purchased, tracks the unlock and sets
 * isUnlocked.
 */
package app.themes.wallpaper

import app.analytics.event.UnlockedViaCoinsEvent
import app.themes.wallpaper.ThemeSetupWallpaperTabViewModel.ViewEvent
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import kotlinx.coroutines.flow.update

/**
 * ## Покупка за монеты.
 */
internal class UnlockWithCoinsContinuation(
    private val viewModel: ThemeSetupWallpaperTabViewModel,
) {
    suspend fun run() {
        val id = viewModel.themeId
        val coinsInteractor = viewModel.coinsInteractor

        // A null balance counts as 0; with a balance of 50 and a price of 80 the difference is
        // -30, so the screen opens, while an exact balance of 80 passes.
        if ((coinsInteractor.getBalanceFlow().value ?: 0) - viewModel.state.value.coinsPrice < 0) {
            viewModel.events.send(ViewEvent.OpenGetCoinsScreen(OpenGetCoinsScreenSource.UnlockContentButton))
            return
        }

        val result = coinsInteractor.trySpendCoins(viewModel.state.value.coinsPrice)

        if (!result) return

        viewModel
            .purchaseInteractor
            .setInappItemPurchased(itemId = id, inappType = PremiumProduct.ThemeWallpaper)

        viewModel.analyticInteractor.track(
            UnlockedViaCoinsEvent(
                "themes_wallpapers",
                id
            )
        )

        viewModel.state.update { it.copy(isUnlocked = true) }
    }
}
