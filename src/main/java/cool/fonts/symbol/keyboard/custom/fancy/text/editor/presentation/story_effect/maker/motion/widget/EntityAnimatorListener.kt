package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.widget

import android.animation.ValueAnimator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.MotionEntity

/**
 * Applies an animated value to one property of an entity's layer and redraws the view. [property]:
 * 0 the layer's x, 1 its y (fractions of the view size), 2 its rotation, 3 its scale.
 */
class EntityAnimatorListener(
    private val entity: MotionEntity?,
    private val motionView: MotionView,
    private val property: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layer = entity?.layer ?: return
        val value = animation.animatedValue as Float
        when (property) {
            0 -> layer.x = value
            1 -> layer.y = value
            2 -> layer.rotation = value
            3 -> layer.scale = value
        }
        motionView.invalidate()
    }
}
