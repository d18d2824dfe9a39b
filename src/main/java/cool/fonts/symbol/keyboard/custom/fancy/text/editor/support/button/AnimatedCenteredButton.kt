/*
 * Moves the button's horizontal padding onto its icons: a nonzero end or start padding becomes
 * that icon's margin, and the button's own padding on that side is set to zero.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.button

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class AnimatedCenteredButton(context: Context, attrs: AttributeSet?) : CenteredButton(context, attrs) {

    init {
        if (paddingEnd != 0) {
            val lp = binding.ivEnd.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginEnd = paddingEnd
            binding.ivEnd.layoutParams = lp
            // Subclass init runs after CenteredButton's, so binding is already inflated here.
            setPadding(paddingStart, paddingTop, 0, paddingBottom)
        }
        if (paddingStart != 0) {
            val lp = binding.ivStart.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = paddingStart
            binding.ivStart.layoutParams = lp
            // If the end branch ran, paddingEnd is already 0 here, so the end side stays cleared.
            setPadding(0, paddingTop, paddingEnd, paddingBottom)
        }
    }
}
