/*
 * Reports the first fully visible item position of a LinearLayoutManager list while a user-started
 * scroll is running, and reports the last item instead once that item is fully visible.
 */
package app.util2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollSettleListener(
    val onScrollCallback: (position: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    var isScrolling = false

    /**
     * isScrolling turns on with a drag, keeps its value while the list settles and turns off when
     * idle, so scrolls that settle without a drag report nothing.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) { isScrolling = when (newState) {
        RecyclerView.SCROLL_STATE_DRAGGING -> true
        RecyclerView.SCROLL_STATE_SETTLING -> isScrolling
        else -> false
    } }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!isScrolling) return

        val lm = recyclerView.layoutManager as LinearLayoutManager
        var position = lm.findFirstCompletelyVisibleItemPosition()
        val lastPosition = lm.findLastCompletelyVisibleItemPosition()

        // Once the last item is fully visible, report it instead of the first one
        if (lastPosition == lm.itemCount - 1) position = lastPosition

        if (position >= 0) onScrollCallback(position)
    }
}
