/*
 * Detaches the font list's adapter when an animation begins and ignores end, cancel and repeat, so
 * it needs a paired listener to restore the adapter.
 */
package stickerfontmenu

import android.animation.Animator
import app.ui.binding.StickerFontMenuBinding

class FontMenuAdapterResetListener(
    private val binding: StickerFontMenuBinding,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // The list stays empty until FontMenuScrollToSelectionListener reattaches menuView.adapter
        // at animation end.
        binding.rvMenuFonts.adapter = null
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    /**
     * Nothing to undo here, since Android still calls onAnimationEnd after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
