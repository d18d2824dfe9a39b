/*
 * Install sections in tab order with title string resources; ordinals 0 to 2 serve as view pager
 * positions.
 */
package app.theme.setup

import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class InstallSection(@StringRes val titleResId: Int) {
    WALLPAPER(titleResId = R.string.screen_install_theme_section_wallpaper),
    ICONS(titleResId = R.string.screen_install_theme_section_icons),
    WIDGETS(titleResId = R.string.screen_install_theme_section_widgets),
}
