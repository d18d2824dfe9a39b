/*
 * Feeds each frame of a float ValueAnimator into the view's fadingTrailWidth and requests a
 * redraw, shrinking the fading glide trail.
 */
package app.keyboard.view

import android.animation.ValueAnimator

class KeyboardAnimatorListener(private val view: TextKeyboardView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator)
    {
        with(TextKeyboardView)
        {
            val width = animator.animatedValue as Float
            view.fadingTrailWidth = width
            view.invalidate()
        }
    }
}
