/*
 * When its animation ends, attaches the menu view's adapter to the menu list and scrolls to center
 * the selected font. The font is found by matching ids across every category's items in the
 * current view state, then located in the adapter's item list; nothing scrolls if the view model,
 * its state or a match is missing.
 */
package stickerfontmenu

import android.animation.Animator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView
import app.ui.binding.StickerFontMenuBinding
import app.thumbnails.scrollToPositionCentered

class FontMenuScrollToSelectionListener(
    private val binding: StickerFontMenuBinding,
    private val menuView: MivaTixView,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        binding.rvMenuFonts.adapter = menuView.adapter
        val viewState = menuView.viewModel?.stateFlow?.value

        // Scroll to the selected font in the menu list
        if (viewState != null) {
            // Flattening gives one list to search; two categories of 3 and 4 fonts yield 7
            // entries.
            val allFonts = viewState.stickerFontCategories.flatMap { it.items }
            val selectedFont = allFonts
                .firstOrNull { it.fontItem.id == viewState.selectedStickerFont?.id }
            if (selectedFont != null) {
                val itemPosition = menuView.adapter.items.indexOf(selectedFont)
                menuView.binding.rvMenuFonts.scrollToPositionCentered(itemPosition)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
