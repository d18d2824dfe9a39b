package ui.keyboard.themes

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.MainBinding

class ThemeSpanSizeLookup(
    private val binding: MainBinding,
    private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * If the adapter is missing or not an adapter, the view type is null and every item takes one span.
     */
    override fun getSpanSize(position: Int): Int {
        // View types 10 and 101 take the whole row
        return when ((binding.recyclerView.adapter as? RecyclerView.Adapter<*>)
            ?.getItemViewType(position)) {
            10,
            101,
            -> manager.spanCount
            else -> 1
        }
    }
}
