/*
 * Moves a view along y in three ways: a zero-duration animator for drag updates, a fling slowed by
 * friction 3, and a critically damped spring that returns the view toward minBound or maxBound.
 * getHitBounds reports the hit rectangle as if the view's scale were limited to 1..maxScale. That
 * rectangle is the form snapIntoBounds expects.
 */
package app.gesture2

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import androidx.dynamicanimation.animation.FloatPropertyCompat as ViewProperty
import androidx.dynamicanimation.animation.DynamicAnimation as DynamicAnim
import androidx.dynamicanimation.animation.FlingAnimation as FlingAnim
import androidx.dynamicanimation.animation.SpringAnimation as SpringAnim
import androidx.dynamicanimation.animation.SpringForce as SpringConfig

class VerticalAnimator(
    val targetView: View,
    val minBound: Float,
    val maxBound: Float
) {
    val spring = SpringAnim(targetView, translationProperty)
    val fling = FlingAnim(targetView, DynamicAnim.Y)
    val animator = sharedAnimator
    val endListener = VerticalBoundsListener(this)

    companion object {
        val sharedAnimator = ObjectAnimator().apply {
            setProperty(View.TRANSLATION_Y)
            interpolator = null
            duration = 0
        }

        // Works on View.y, the top position including translation, so the spring's final positions
        // are parent coordinates.
        val translationProperty = object : ViewProperty<View>("y"){
            override fun getValue(view: View): Float {
                return view.y
            }

            override fun setValue(view: View, value: Float) {
                view.y = value
            }
        }

        val springConfig = SpringConfig().apply {
            stiffness = 50f
            dampingRatio = 1f
        }

    }

    val maxScale = 2f

    init {
        spring.spring = springConfig
        fling.friction = 3f
        animator.setTarget(targetView)
    }

    fun snapIntoBounds(velY: Float, hitBounds: Rect) {
        // Half the height added by scaling, using scaleX clamped to 1..maxScale. Height 200 at
        // scale 2 gives (400 - 200) / 2 = 100.
        val adj = ((targetView.scaleX.let { if (maxScale < it) maxScale else if (it < 1f) 1f else it} * targetView.height) - targetView.height) / 2
        // If the top lies past minBound, the target is y = minBound + adj. With a centered pivot,
        // the scaled top then sits on minBound.
        if (minBound < hitBounds.top) {
            cancelAnimations()
            spring.setStartVelocity(velY)
            spring.animateToFinalPosition(minBound + adj)
        } else if (hitBounds.bottom < maxBound) {
            cancelAnimations()
            spring.setStartVelocity(velY)
            spring.animateToFinalPosition(maxBound - targetView.height - adj)
        }
    }

    /**
     * The fling is cancelled before its end listener is removed, so a fling that is still running
     * notifies that listener once more.
     */
    fun cancelAnimations() {
        animator.cancel()
        spring.cancel()
        fling.cancel()

        // Detach the end listener by clearing its slot in the list
        fling.removeEndListener(endListener)
    }

    fun getHitBounds(): Rect {
        val hitBounds = Rect()
        targetView.getHitRect(hitBounds)

        return if (maxScale < targetView.scaleY) {
            // Limits the rectangle to its size at maxScale. Height 400 at scale 4 becomes 2 / 4 *
            // 400 = 200, giving an inset of 100 on each side.
            val yAdvantage = ((hitBounds.height() - maxScale / targetView.scaleY * hitBounds.height()) / 2).toInt()
            val xAdvantage = ((hitBounds.width() - maxScale / targetView.scaleY * hitBounds.width()) / 2).toInt()

            Rect(
                hitBounds.left + xAdvantage,
                hitBounds.top + yAdvantage,
                hitBounds.right - xAdvantage,
                hitBounds.bottom - yAdvantage
            )
        } else if (targetView.scaleY < 1f) {
            // Below scale 1, the rectangle expands to the unscaled size around the same center.
            // Height 100 shown as 50 gives 25 on each side.
            val yAdvantage = (targetView.height - hitBounds.height()) / 2
            val xAdvantage = (targetView.width - hitBounds.width()) / 2

            Rect(
                hitBounds.left - xAdvantage,
                hitBounds.top - yAdvantage,
                hitBounds.right + xAdvantage,
                hitBounds.bottom + yAdvantage
            )
        } else {
            hitBounds
        }
    }
}
