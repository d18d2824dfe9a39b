package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

private const val FADE_DURATION = 200L

/** Shows the view and fades it in from its current alpha. */
fun View.fadeIn() {
    animate().cancel()
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(FADE_DURATION).start()
}

/** An animator (not started) that fades [view] in from transparent after [startDelay] ms. */
fun fadeIn(view: View, startDelay: Long): Animator =
    ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
        duration = FADE_DURATION
        this.startDelay = startDelay
    }

/** Fades the view out and then makes it invisible (it keeps its place in the layout). */
fun View.fadeOut() {
    animate().cancel()
    animate().alpha(0f).setDuration(FADE_DURATION).withEndAction { visibility = View.INVISIBLE }.start()
}

/** An animator (not started) that scales the view on both axes to [scale] within [duration] ms. */
fun View.scaleAnimator(scale: Float, duration: Long): AnimatorSet = AnimatorSet().apply {
    playTogether(
        ObjectAnimator.ofFloat(this@scaleAnimator, View.SCALE_X, scale),
        ObjectAnimator.ofFloat(this@scaleAnimator, View.SCALE_Y, scale),
    )
    this.duration = duration
}
