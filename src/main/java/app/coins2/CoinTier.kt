/*
 * Ties each coin tier to a shop icon, an in-app product id string and a congratulations icon, all
 * fixed at compile time as drawable resource ids.
 */
package app.coins2

import androidx.annotation.DrawableRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class CoinTier(
  @DrawableRes val iconResId: Int,
  val inappId: String,
  @DrawableRes val congratsIconResId: Int
) {
  Tier1(
    iconResId = R.drawable.ic_coin_1,
    inappId = "fonts.android.inapp.item",
    congratsIconResId = R.drawable.tier1
  ),
  Tier2(
    iconResId = R.drawable.ic_coin_2,
    inappId = "fonts.android.inapp.item199",
    congratsIconResId = R.drawable.tier2
  ),
  Tier3(
    iconResId = R.drawable.ic_coin_3,
    inappId = "fonts.android.inapp.item299",
    congratsIconResId = R.drawable.tier3
  ),
  Tier4(
    iconResId = R.drawable.ic_coin_4,
    inappId = "fonts.android.inapp.item499",
    congratsIconResId = R.drawable.tier4
  ),
  /**
   * Uses the same gift drawable as both its shop icon and its congratulations icon.
   */
  AllContent(
    iconResId = R.drawable.ic_gift_3d_shop,
    inappId = "",
    congratsIconResId = R.drawable.ic_gift_3d_shop,
  );

  companion object {
    @JvmField
    val noDiscount = listOf(Tier1, AllContent)
  }
}
