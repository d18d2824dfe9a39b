/*
 * Gives header items of view type 1 a full grid row and every other item a single column.
 */
package app.binding

import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding2.TabbedListBinding2

class IconPackSpanSizeLookup(
    private val binding: TabbedListBinding2,
    private val manager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // If no adapter is attached yet, the type is null and one column is used.
        val adapterSafe = binding.recyclerView.adapter

        // Items of view type 1 fill the whole row.
        return when (adapterSafe?.getItemViewType(position)) {
            1 -> manager.spanCount
            else -> 1
        }
    }
}
