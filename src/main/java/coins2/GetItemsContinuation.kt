/*
 * Builds the coin store's item list: a bonus section title, a paid row for each CoinTier, a free
 * section title, then a row for each free-coin option currently offered. Coin amounts and prices
 * come from the coins and billing interactors when the network is enabled, and from fixed offline
 * tables otherwise. The coin amounts are also stored in the view model's placeholder map.
 * Discounts compare each tier's price per coin with a reference ratio. maxCharPrice and
 * maxCharFree grow to the longest price and reward texts seen.
 */
package coins2

import app.coins2.CoinTier
import app.coins2.FreeCoinsOption
import app.coins2.StoreItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel
import kotlinx.coroutines.coroutineScope

suspend fun CoinsViewModel.getItems(): List<StoreItem> = coroutineScope {
    val items = mutableListOf<StoreItem>()

    // Bonus section title
    items.add(
        StoreItem.SectionTitle(
            resourceProvider.getString(R.string.screen_get_coins_section_bonus_title).uppercase()
        )
    )

    // PAID ITEMS
    val offlineMode = !networkInteractor.isEnabled()

    // Fills the shared placeholder map with coin amounts keyed by in-app id; the Tier1-to-Tier4
    // insertion order matters because maxDiscount reads its first value.
    placeholder = if (offlineMode) {
        mutableMapOf(
            CoinTier.Tier1.inappId to 500,
            CoinTier.Tier2.inappId to 1500,
            CoinTier.Tier3.inappId to 2500,
            CoinTier.Tier4.inappId to 5000
        )
    } else {
        val offersList = coinsInteractor.getCoinsPacks()
        mutableMapOf<String, Int>().also { map ->
            map[CoinTier.Tier1.inappId] = offersList[0]
            map[CoinTier.Tier2.inappId] = offersList[1]
            map[CoinTier.Tier3.inappId] = offersList[2]
            map[CoinTier.Tier4.inappId] = offersList[3]
        }
    }

    val coinTierIds = listOf(
        CoinTier.Tier1.inappId,
        CoinTier.Tier2.inappId,
        CoinTier.Tier3.inappId,
        CoinTier.Tier4.inappId
    )

    val offlineSuggestedRubPrices = listOf(0.99f, 1.99f, 2.99f, 4.99f)

    // Falls back to the offline prices when offline and also when syncItems returns nothing;
    // otherwise the prices follow the order of the returned market items.
    val suggestedRubPrices: List<Float> = if (offlineMode) {
        offlineSuggestedRubPrices
    } else {
        val marketItems = billingInteractor.syncItems(coinTierIds)
        if (marketItems.isEmpty()) {
            offlineSuggestedRubPrices
        } else {
            marketItems.map { it.revenue.toFloat() }
        }
    }

    // Divides the last price by the first placeholder amount; offline this is 4.99 / 500 =
    // 0.00998, the reference that each tier's discount is measured against.
    val maxDiscount: Float = (suggestedRubPrices.last()) / placeholder.values.elementAt(0).toFloat()

    for (coinTier in CoinTier.entries) {
        val tierDescription: String = if (coinTier == CoinTier.AllContent) {
            resourceProvider.getString(R.string.join_banner_title)
        } else {
            resourceProvider.getString(R.string.pack_coins).format(
                placeholder[coinTier.inappId].toString()
            )
        }

        val tierDiscount: String

        if (coinTier in CoinTier.noDiscount) {
            tierDiscount = ""
        } else {
            val price = placeholder[coinTier.inappId]
            if (price == null) {
                // A tier with no coin amount in placeholder gets no row at all.
                continue
            }

            // Gives the percentage saving relative to maxDiscount; offline, Tier1 gives (0.00998 -
            // 0.99/500) * 100 / 0.00998 ≈ 80.16.
            val discount =
                ((maxDiscount - (suggestedRubPrices[coinTier.ordinal] / price)) * 100) / maxDiscount
            // Cuts the decimals off the text form, so 80.16 becomes "-80%".
            tierDiscount = "-${discount.toString().substringBefore(".")}%"
        }

        val tierPrice = if (coinTier == CoinTier.AllContent) {
            resourceProvider.getString(R.string.settings_full_access_button_get)
        } else if (offlineMode) {
            formatPrice(coinTier.inappId)
        } else {
            // Uses the billing interactor's string for the tier when it returns one, and
            // formatPrice otherwise.
            billingInteractor.restore(coinTier.inappId) ?: formatPrice(coinTier.inappId)
        }

        // Keeps the longest price text seen so far in the view model's maxCharPrice.
        if (tierPrice.length > maxCharPrice.length) {
            maxCharPrice = tierPrice
        }

        items.add(
            StoreItem.PaidItem(
                iconResId = coinTier.iconResId,
                title = tierDescription,
                discount = tierDiscount,
                price = tierPrice,
                entry = coinTier
            )
        )
    }

    // FREE SECTION
    items.add(
        StoreItem.SectionTitle(
            resourceProvider.getString(R.string.screen_get_coins_section_free_title).uppercase()
        )
    )

    for (freeCoinOption in FreeCoinsOption.entries) {
        // An unavailable daily gift is still listed, as a locked row showing the time left until
        // the next gift, instead of a normal reward row.
        if (freeCoinOption == FreeCoinsOption.DailyGift && !coinsInteractor.isDailyGiftAvailable()) {
            items.add(
                StoreItem.LockedDailyGiftItem(
                    iconResId = freeCoinOption.iconResId,
                    title = resourceProvider.getString(freeCoinOption.titleResId),
                    leftMillis = timeUntilNextDailyGift()
                )
            )
            continue
        }

        // The rate-us and share rows are dropped entirely when their interactor checks fail.
        if (freeCoinOption == FreeCoinsOption.RateUs && !coinsInteractor.isRateUsAvailable()) {
            continue
        }

        if (freeCoinOption == FreeCoinsOption.Share && !coinsInteractor.isNotToday()) {
            continue
        }

        val offlineCoins = mapOf(
            "DailyGift" to 35,
            "WatchVideo" to 45,
            "RateUs" to 50,
            "Share" to 15
        )
        // Looks up the reward by the enum constant's name, so the map keys must match the
        // FreeCoinsOption names.
        val freeCoins = (if (offlineMode) offlineCoins else coinsInteractor.getRewards())[freeCoinOption.name]
        val formattedCoins = "+$freeCoins"

        if (formattedCoins.length > maxCharFree.length) {
            maxCharFree = formattedCoins
        }

        items.add(
            StoreItem.FreeItem(
                iconResId = freeCoinOption.iconResId,
                title = resourceProvider.getString(freeCoinOption.titleResId),
                coins = formattedCoins,
                entry = freeCoinOption
            )
        )
    }

    items
}
