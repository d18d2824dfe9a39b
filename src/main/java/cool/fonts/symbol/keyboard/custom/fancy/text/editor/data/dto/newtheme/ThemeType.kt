package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme

/**
 * Which list of themes the content server is asked for; type is the value it takes.
 */
enum class ThemeType(val type: String) {
    NEW("new"),
}
