package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect

/**
 * Text look of a TextStory: read by StoryLayout.updateText into the layer's TextStyle.
 */
data class TextAttrs(
    val color: Int,
    val fontName: String,
    val size: Float,
    val letterSpacing: Float,
    val lineSpacing: Float,
    val alignment: String,
    val backgroundColor: Int,
)
