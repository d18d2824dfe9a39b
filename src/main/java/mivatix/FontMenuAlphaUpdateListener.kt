package mivatix

import android.animation.ValueAnimator
import app.ui.binding.MivaTixBinding

class FontMenuAlphaUpdateListener(
    private val binding: MivaTixBinding,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        // Requires a Float animator, such as ValueAnimator.ofFloat; other value types throw here.
        binding.fontMenu.alpha = anim.animatedValue as Float
        binding.fontMenu.requestLayout()
    }
}
