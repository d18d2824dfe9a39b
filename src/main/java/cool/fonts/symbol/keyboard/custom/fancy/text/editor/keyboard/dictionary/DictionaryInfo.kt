package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.dictionary

/**
 * A word dictionary listed in res/xml/words_dictionary: its id, description and locale, and the
 * resources holding its words and its auto-text (0 when it has none).
 */
data class DictionaryInfo(
    val id: String,
    val description: String,
    val locale: String,
    val autoTextResourceId: Int,
    val dictionaryResourceId: Int,
)
