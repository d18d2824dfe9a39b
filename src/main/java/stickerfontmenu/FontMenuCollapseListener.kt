/*
 * Completes a collapse of the font menu when its animation ends by zeroing the list's height and
 * hiding both the list container and the menu view; the other callbacks do nothing.
 */
package stickerfontmenu

import android.animation.Animator
import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView
import app.ui.binding.StickerFontMenuBinding

class FontMenuCollapseListener(
    private val binding: StickerFontMenuBinding,
    private val menuView: MivaTixView,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Zeroing the layout height keeps the stored size matching the collapsed state rather than
        // the last animated frame.
        binding.fontMenu.layoutParams.height = 0
        binding.fontMenu.visibility = View.GONE
        menuView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
