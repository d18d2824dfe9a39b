package font.menu.ui

import android.animation.ValueAnimator
import app.ui.binding.FontMenuBinding

/** Applies each animated height to the font menu's frame. */
class HeightAnimationListener(private val binding: FontMenuBinding) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        binding.fontMenu.layoutParams.height = animation.animatedValue as Int
        binding.fontMenu.requestLayout()
    }
}
