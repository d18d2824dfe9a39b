/*
 * Names the catalog tabs, each paired with its title string resource.
 */
package app.catalog.ui

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class CatalogTab(
    val tabNameRes: Int,
) {
    /**
     * Declaration order sets each ordinal, which collectState compares with the pager page.
     */
    THEMES(R.string.main_screen_title_themes),
    WIDGETS(R.string.widgets_screen_title),
    ICONS(R.string.icon_cover_gallery_title_screen),
}
