package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.gallery

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Orientation 0 is LinearLayoutManager.HORIZONTAL.
 */
class WidgetRefineBarLayoutManager(val refineBar: WidgetRefineBar) :
    LinearLayoutManager(0) {

    // scrolling is blocked while the bar is animating
    override fun f(): Boolean {
        return refineBar.expandState != WidgetRefineBar.ExpandState.Processed
    }
}
