/*
 * Copies each frame of an Int animation into the font menu's layout height and requests layout,
 * since changing the params object alone does not remeasure the view.
 */
package stickerfontmenu

import android.animation.ValueAnimator
import app.ui.binding.StickerFontMenuBinding

class FontMenuHeightUpdateListener(
    private val binding: StickerFontMenuBinding,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        binding.fontMenu.layoutParams.height = anim.animatedValue as Int
        binding.fontMenu.requestLayout()
    }
}
