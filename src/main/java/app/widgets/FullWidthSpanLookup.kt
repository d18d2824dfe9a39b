package app.widgets

import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentWidgetsTabBinding

/**
 * Items of view type 1 take the full row; all others take one span.
 */
class FullWidthSpanLookup(
    private val binding: FragmentWidgetsTabBinding,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With no adapter attached this is null, so every position takes one span.
        return when (binding.widgetsList.adapter?.getItemViewType(position)) {
            1 -> layoutManager.spanCount
            else -> 1
        }
    }

}
