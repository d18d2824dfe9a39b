/*
 * Drives the font menu's height from an Int animator, writing each frame into its layout params
 * and requesting layout so the new height takes effect.
 */
package stickerfontmenu

import android.animation.ValueAnimator
import app.ui.binding.StickerFontMenuBinding

class FontMenuHeightAnimator(
    private val binding: StickerFontMenuBinding,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        binding.fontMenu.layoutParams.height = anim.animatedValue as Int
        binding.fontMenu.requestLayout()
    }
}
