/*
 * Lists the tabs, each carrying a title string resource and an icon drawable resource. EMOJI has
 * titleId 0, which is not a valid resource ID, so it has no title resource. Every entry leaves
 * selectedIconId at its default of 0.
 */
package keyboard.theme.preview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class ExtendTab(
    @StringRes
    val titleId: Int,
    @DrawableRes
    val iconId: Int = 0,
    @DrawableRes
    val selectedIconId: Int = 0
) {
    EMOJI(
        titleId = 0,
        iconId = R.drawable.ic_emoji_new
    ),
    FONTS(
        titleId = R.string.extend_tab_name_font,
        iconId = R.drawable.ic_fonts,
    ),
    STICKER_FONTS(
        titleId = R.string.extend_tab_name_sticker_font,
        iconId = R.drawable.ic_sticker_fonts,
    ),
    SYMBOLS(
        titleId = R.string.extend_tab_name_symbols,
        iconId = R.drawable.ic_symbols,
    ),
    BRITENIX(
        titleId = R.string.extend_tab_name_britenix,
        iconId = R.drawable.ic_britenix,
    ),
}
