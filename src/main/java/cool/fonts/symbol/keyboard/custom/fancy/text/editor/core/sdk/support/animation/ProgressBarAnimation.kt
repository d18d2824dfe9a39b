/*
 * Sets a ProgressBar's progress on every frame of an Animation, so the duration and interpolator
 * come from the code that configures and starts it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/** Moves [progressBar]'s progress from [from] to [to] over the animation's duration. */
class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val from: Float,
    private val to: Float,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // A linear blend truncated to Int: with from 0 and to 100, an interpolatedTime of 0.5 sets
        // 50.
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
