/*
 * Moves the controller's target views with one-finger gestures. A drag sets each axis's
 * translation at once through a zero-duration animator. A fling hands the release velocity to that
 * axis's fling animation. Each handler first cancels every animation running on an axis, so only
 * one animation drives that axis at a time.
 */
package app.gesture2

import android.view.GestureDetector
import android.view.MotionEvent

class FlingScrollListener(
    val controller: TrackPadController
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {}
    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean {return true}

    /**
     * cancelAnimations also removes the end listener, so it is attached again here before each
     * fling starts. Velocities are in pixels per second.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val actions = controller.actionListener
        val horizontal = actions.horizontalAnimator
        horizontal.cancelAnimations()
        val horizontalFling = horizontal.fling
        horizontalFling.addEndListener(horizontal.endListener)
        horizontalFling.setStartVelocity(velocityX)
        horizontalFling.start()
        val vertical = actions.verticalAnimator
        vertical.cancelAnimations()
        val verticalFling = vertical.fling
        verticalFling.addEndListener(vertical.endListener)
        verticalFling.setStartVelocity(velocityY)
        verticalFling.start()
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distX: Float, distY: Float): Boolean {
        val actions = controller.actionListener
        val horizontal = actions.horizontalAnimator
        horizontal.cancelAnimations()
        val horizontalAnimator = horizontal.animator
        // distX is the previous finger position minus the current one, so a 10 px drag to the
        // right gives distX -10 and raises translationX by 10.
        horizontalAnimator.setFloatValues(horizontal.targetView.translationX - distX)
        horizontalAnimator.start()
        val vertical = actions.verticalAnimator
        vertical.cancelAnimations()
        val verticalAnimator = vertical.animator
        verticalAnimator.setFloatValues(vertical.targetView.translationY - distY)
        verticalAnimator.start()
        return true
    }
}
