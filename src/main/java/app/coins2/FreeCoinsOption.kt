/*
 * Lists the free ways to earn coins. Each option pairs a string resource for its title with a
 * drawable resource for its icon, and StoreItem.FreeItem keeps one of these options as its entry.
 */
package app.coins2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class FreeCoinsOption(@StringRes val titleResId: Int, @DrawableRes val iconResId: Int) {
  DailyGift(
    titleResId = R.string.screen_get_coins_section_free_daily_gift,
    iconResId = R.drawable.ic_gift_3d_1,
  ),
  WatchVideo(
    titleResId = R.string.screen_get_coins_section_free_watch_video,
    iconResId = R.drawable.ic_free_watch_video_4,
  ),
  RateUs(
    titleResId = R.string.screen_get_coins_section_free_rate_us,
    iconResId = R.drawable.ic_free_rate_us_3d,
  ),
  Share(
    titleResId = R.string.screen_get_coins_section_free_share,
    iconResId = R.drawable.ic_free_share_3d,
  )
}
