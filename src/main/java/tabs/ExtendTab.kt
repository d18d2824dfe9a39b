/*
 * Lists the extended keyboard tabs. Each tab binds a title string, an optional drawable icon, a
 * view id and two flags, and valueOfOrFallback turns a stored name back into a tab.
 */
package tabs

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class ExtendTab(
    val titleId: Int,
    @DrawableRes val iconId: Int = 0,
    @IdRes val resId: Int,
    val isSearchEnabled: Boolean,
    val isSuggestionsVisible: Boolean,
) {
    EMOJI(
        titleId = R.string.extend_tab_name_emoji,
        iconId = R.drawable.ic_emoji_new,
        resId = R.id.emojiView,
        isSearchEnabled = false,
        isSuggestionsVisible = false
    ),
    FONTS(
        titleId = R.string.extend_tab_name_font,
        iconId = R.drawable.ic_fonts,
        resId = R.id.lytKeyboard,
        isSearchEnabled = false,
        isSuggestionsVisible = false
    ),
    STICKER_FONTS(
        titleId = R.string.extend_tab_name_sticker_font,
        iconId = R.drawable.ic_sticker_fonts,
        resId = R.id.welriViaKeyboard,
        isSearchEnabled = false,
        isSuggestionsVisible = false
    ),
    SYMBOLS(
        titleId = R.string.extend_tab_name_symbols,
        iconId = R.drawable.ic_symbols,
        resId = R.id.lytSymbols,
        isSearchEnabled = false,
        isSuggestionsVisible = false
    ),
    BRITENIX(
        titleId = R.string.extend_tab_name_britenix,
        iconId = R.drawable.ic_britenix,
        resId = R.id.lytBritenix,
        isSearchEnabled = false,
        isSuggestionsVisible = false
    ),
    /**
     * This is the only entry without an icon, so iconId keeps its default of 0; its resId is also
     * 0.
     */
    HASHTAGS(
        titleId = R.string.extend_tab_name_hashtags,
        resId = 0,
        isSearchEnabled = false,
        isSuggestionsVisible = false
    ),
    /**
     * THEMES and SETTINGS carry negative resId values instead of view ids. They are the only tabs
     * with isSuggestionsVisible set to true, and every tab has isSearchEnabled set to false.
     */
    THEMES(
        titleId = R.string.extend_tab_name_themes,
        iconId = R.drawable.ic_keyboard_themes,
        resId = -1,
        isSearchEnabled = false,
        isSuggestionsVisible = true
    ),
    SETTINGS(
        titleId = R.string.setting_toolbar_title,
        iconId = R.drawable.ic_settings_black,
        resId = -2,
        isSearchEnabled = false,
        isSuggestionsVisible = true
    );

    companion object {

        /**
         * The lookup is exact and case-sensitive. "SYMBOLS" returns SYMBOLS, but "symbols" or any
         * unknown name makes valueOf throw, and the method returns FONTS instead.
         */
        fun valueOfOrFallback(name: String): ExtendTab = try {
            ExtendTab.valueOf(name)
        } catch (e: Throwable) {
            FONTS
        }

    }
}
