/*
 * Lists the main screen's three tabs, each pairing a title string resource with the view id of its
 * tab; ordinal and values() follow the declared KEYBOARDS, FONTS, CATALOG order.
 */
package app.main

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class MainTab(
    @param:StringRes val titleResId: Int,
    @param:IdRes val tabId: Int,
) {
    KEYBOARDS(
        titleResId = R.string.keyboard_theme_gallery_screen_title,
        tabId = R.id.main_tab_keyboards,
    ),

    FONTS(
        titleResId = R.string.fonts_dressing_tab_title,
        tabId = R.id.main_tab_fonts,
    ),

    CATALOG(
        titleResId = R.string.catalog_tab_title,
        tabId = R.id.main_tab_catalog,
    ),
    ;

    companion object {}
}
