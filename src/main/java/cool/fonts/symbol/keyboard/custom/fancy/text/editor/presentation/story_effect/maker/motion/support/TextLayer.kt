package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support

/**
 * Layer of a text entity: besides its place, the text, its style and the box drawn behind it.
 */
class TextLayer(
    var text: String,
    var font: TextStyle,
    var background: Background,
) : Layer() {

    data class Background(val color: Int)
}
