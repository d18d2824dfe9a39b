package banner

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ToolbarListBinding

class ScrollToTopObserver(val binding: ToolbarListBinding) : RecyclerView.AdapterDataObserver() {
    /**
     * Any insertion, wherever it lands, scrolls back to the first item.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        binding.recyclerView.scrollToPosition(0)
    }
}
