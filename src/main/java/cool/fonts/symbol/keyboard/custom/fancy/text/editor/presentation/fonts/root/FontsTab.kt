package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root

import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** The pages of the fonts screen, in the pager's order: a page's position is its ordinal. */
enum class FontsTab(@StringRes val title: Int) {
    MY_FONTS(R.string.fonts_tab_my_fonts),
    APP_FONTS(R.string.fonts_tab_app_fonts),
}
