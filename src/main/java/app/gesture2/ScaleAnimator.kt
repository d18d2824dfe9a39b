/*
 * Holds the two ObjectAnimators that drive a view's scaleX and scaleY, plus the 600 ms
 * decelerating setup used for snap-back. The animators live in the companion, so all instances
 * share them, and each instance points them at its own view.
 */
package app.gesture2

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimator(
    val targetView: View
) {
    companion object {
        fun configureSnapBack(anim: ObjectAnimator) {
            anim.duration = 600
            anim.interpolator = DecelerateInterpolator(2f)
        }

        val scaleXAnimator = ObjectAnimator().apply {
            setProperty(View.SCALE_X)
        }

        val scaleYAnimator = ObjectAnimator().apply {
            setProperty(View.SCALE_Y)
        }
    }

    val animatorX = scaleXAnimator
    val animatorY = scaleYAnimator

    init {
        animatorX.target = targetView
        animatorY.target = targetView
    }

}
