/*
 * Sizes grid cells so header-type rows span the whole grid while every other item takes one
 * column.
 */
package app.fonts.dressing

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding2.MainScreenBinding2 as MainScreenBinding

class HeaderSpanSizeLookup(
    private val binding: MainScreenBinding,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    // Items of view type 10 take the full row width
    override fun getSpanSize(position: Int): Int {
        // With no adapter, or one that is not a ListAdapter, the type is null and the item gets
        // one span.
        val type = (binding.recyclerView.adapter as? ListAdapter<*, *>)
            ?.getItemViewType(position)
        return if (type == 10) layoutManager.spanCount else 1
    }
}
