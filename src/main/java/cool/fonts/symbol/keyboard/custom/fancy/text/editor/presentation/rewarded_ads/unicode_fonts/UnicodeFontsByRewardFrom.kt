/*
 * Lists two starting points, APP and IME, for the reward unlock.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts

import androidx.annotation.Keep

@Keep
enum class UnicodeFontsByRewardFrom {
    APP,
    IME
}
