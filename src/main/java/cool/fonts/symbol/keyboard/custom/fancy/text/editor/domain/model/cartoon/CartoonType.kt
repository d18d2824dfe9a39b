package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.cartoon

/**
 * The cartoon styles offered on the select screen (one per tile); [value] names the style in
 * requests and analytics.
 */
enum class CartoonType(val value: String) {
    EMOJIFY("Emojify"),
    ZOMBIFY("Zombify"),
    TOONIFY("Toonify"),
    TOONIFY_PLUS("ToonifyPlus"),
}
