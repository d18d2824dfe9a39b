/*
 * Lays out the refine bar's type list horizontally and stops it scrolling while the bar's width
 * animation runs.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.gallery

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means the items are not laid out in
 * reverse order.
 */
class WidgetRefineBarLayoutManager(val refineBar: WidgetRefineBar) :
    LinearLayoutManager(refineBar.context, 0, false) {

    // scrolling is blocked while the bar is animating
    override fun canScrollHorizontally(): Boolean {
        return refineBar.expandState != WidgetRefineBar.ExpandState.Processed
    }
}
