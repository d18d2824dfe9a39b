package mivatix

import android.animation.ValueAnimator
import app.ui.binding.MivaTixBinding

class FontMenuHeightAnimator(
    private val binding: MivaTixBinding,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        // The cast fails unless the animator produces Int values, as ValueAnimator.ofInt does.
        binding.fontMenu.layoutParams.height = anim.animatedValue as Int
        binding.fontMenu.requestLayout()
    }
}
