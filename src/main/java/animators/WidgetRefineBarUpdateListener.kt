package animators

import android.animation.ValueAnimator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.gallery.WidgetRefineBar

/**
 * The refine bar's width animation: each frame sets the title's width; the last frame leaves the
 * bar Collapsed (width 0) or Expanded and starts its 300 ms pause before the next animation.
 */
class WidgetRefineBarUpdateListener(private val bar: WidgetRefineBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val width = animation.animatedValue as Int
        val title = bar.binding.tvTitle
        title.layoutParams = title.layoutParams.apply { this.width = width }
        if (animation.animatedFraction >= 1f) {
            bar.expandState = if (width == 0) WidgetRefineBar.ExpandState.Collapsed else WidgetRefineBar.ExpandState.Expanded
            bar.lastAnimationTime = System.currentTimeMillis()
        }
    }
}
