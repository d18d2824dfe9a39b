/*
 * Applies pinch gestures to the scale target. When the pinch ends, any scale outside 1..2 is
 * animated back to the nearest limit, and then the optional scale-end callback is called. Both
 * axes use the same factor. The same two animators serve both live scaling and snap-back.
 */
package app.gesture2

import android.view.ScaleGestureDetector

class PinchZoomListener(
    val controller: TrackPadController
) : ScaleGestureDetector.SimpleOnScaleGestureListener(){

    override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
        val actions = controller.actionListener
        // scaleFactor is relative to the previous event, so it multiplies the current scale.
        // scaleX 1.5 with a factor of 1.1 gives 1.65.
        val scaleFactor = scaleDetector.scaleFactor
        val scale = actions.scaleAnimator
        val animatorX = scale.animatorX
        animatorX.cancel()
        // Duration and interpolator are reset on every event because onScaleEnd leaves these
        // animators with the 600 ms decelerating setup.
        animatorX.duration = 0L
        animatorX.interpolator = null
        val view = scale.targetView
        animatorX.setFloatValues(view.scaleX * scaleFactor)
        animatorX.start()
        val animatorY = scale.animatorY
        animatorY.cancel()
        animatorY.duration = 0L
        animatorY.interpolator = null
        animatorY.setFloatValues(view.scaleY * scaleFactor)
        animatorY.start()
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        val actions = controller.actionListener
        val scale = actions.scaleAnimator
        val animatorY = scale.animatorY
        val animatorX = scale.animatorX
        val view = scale.targetView
        // Snap the scale back into the 1..2 range
        if (view.scaleX < 1f) {
            animatorX.cancel()
            ScaleAnimator.configureSnapBack(animatorX)
            animatorX.setFloatValues(1f)
            animatorX.start()
        } else if (2f < view.scaleX) {
            animatorX.cancel()
            ScaleAnimator.configureSnapBack(animatorX)
            animatorX.setFloatValues(2f)
            animatorX.start()
        }
        if (view.scaleY < 1f) {
            animatorY.cancel()
            ScaleAnimator.configureSnapBack(animatorY)
            animatorY.setFloatValues(1f)
            animatorY.start()
        } else if (2f < view.scaleY) {
            animatorY.cancel()
            ScaleAnimator.configureSnapBack(animatorY)
            animatorY.setFloatValues(2f)
            animatorY.start()
        }
        // This runs right after the snap-back starts, not when it finishes.
        actions.onScaleEnd?.invoke()
    }
}
