package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect

/**
 * Where a story effect sits on the story: x and y are fractions of the view size, xPx and yPx the
 * same point in pixels, written back by MotionView after each gesture.
 */
data class StoryEffectPosition(
    var x: Float,
    var y: Float,
    var scale: Float = 1f,
    var rotation: Float = 0f,
    var xPx: Float = 0f,
    var yPx: Float = 0f,
)
