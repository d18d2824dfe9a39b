package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories

/**
 * Which list of stories the content server is asked for; type is the value it takes.
 */
enum class NewStoryType(val type: String) {
    NEW("new"),
}
