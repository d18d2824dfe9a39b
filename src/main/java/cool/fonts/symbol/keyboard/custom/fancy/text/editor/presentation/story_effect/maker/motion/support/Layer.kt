package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support

/**
 * Where a story effect stands on the motion view: x and y are the top-left corner as fractions of
 * the view's width and height, rotation is in degrees around the entity's center, scale multiplies
 * the entity's own size.
 */
open class Layer {
    var x: Float = 0f
    var y: Float = 0f
    var rotation: Float = 0f
    var scale: Float = 1f
}
