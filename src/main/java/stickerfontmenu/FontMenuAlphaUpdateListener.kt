/*
 * Fades the font menu by copying each frame's value into its alpha; the animator must produce
 * Float values or the cast throws.
 */
package stickerfontmenu

import android.animation.ValueAnimator
import app.ui.binding.StickerFontMenuBinding

class FontMenuAlphaUpdateListener(
    private val binding: StickerFontMenuBinding,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        binding.fontMenu.alpha = anim.animatedValue as Float
        binding.fontMenu.requestLayout()
    }
}
