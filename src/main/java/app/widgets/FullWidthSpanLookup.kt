package app.widgets

import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding2.AltTabbedListBinding

/**
 * Items of view type 1 take the full row; all others take one span.
 */
class FullWidthSpanLookup(
    private val binding: AltTabbedListBinding,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With no adapter attached this is null, so every position takes one span.
        return when (binding.recyclerView.adapter?.getItemViewType(position)) {
            1 -> layoutManager.spanCount
            else -> 1
        }
    }

}
