/*
 * Models the rows of the coin store list as a sealed set. A when over StoreItem can therefore
 * cover every row kind without an else branch.
 */
package app.coins2

import androidx.annotation.DrawableRes

sealed interface StoreItem {

  data class SectionTitle(
    val title: String,
  ) : StoreItem

  data class FreeItem(
    @DrawableRes val iconResId: Int,
    val title: String,
    val coins: String,
    val entry: FreeCoinsOption
  ) : StoreItem

  data class LockedDailyGiftItem(
    @DrawableRes val iconResId: Int,
    val title: String,
    val leftMillis: Long
  ) : StoreItem

  data class PaidItem(
    @DrawableRes val iconResId: Int,
    val title: String,
    val discount: String,
    val price: String,
    val entry: CoinTier
  ) : StoreItem
}
