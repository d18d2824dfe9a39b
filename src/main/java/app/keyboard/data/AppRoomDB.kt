package app.keyboard.data

/** Names of the keyboard's tables in the app's Room database. */
object AppRoomDB {
    const val EMOJI_ICON = "emoji"
    const val FONT_STYLE_STATS = "font_style_stats"
    const val HASHTAG = "hashtags"
    const val KEYBOARD_LANGUAGE = "keyboard_languages"
    const val KEYBOARD_THEME = "keyboard_theme"
    const val KEYBOARD_USER_THEME = "keyboard_user_theme"
    const val KEYBOARD_USER_THEME_INDEX = "keyboard_user_theme_index"
    const val LATIN_LAYOUT = "keyboard_latin_layout"
    const val SYMBOLS = "symbols"
}
