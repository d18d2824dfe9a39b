/*
 * Defines the theme editor's tabs, each pairing a title string resource with an icon drawable.
 */
package app.keyboard.editor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class KeyboardEditorTab(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
) {
    /**
     * Declared first, so its ordinal 0 is matched against pager position 0.
     */
    KEYS(
        titleResId = R.string.keyboard_user_theme_editor_title_keys,
        iconResId = R.drawable.ic_keyboard_editor_tab_keys,
    ),
    EFFECTS(
        titleResId = R.string.keyboard_user_theme_editor_title_effects,
        iconResId = R.drawable.ic_keyboard_editor_tab_effects,
    ),
}
