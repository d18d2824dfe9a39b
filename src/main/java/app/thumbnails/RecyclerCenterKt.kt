package app.thumbnails

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls so the item at [position] sits in the middle of the list. */
fun RecyclerView.scrollToPositionCentered(position: Int) {
    val manager = layoutManager as? LinearLayoutManager
    if (manager == null) {
        scrollToPosition(position)
        return
    }
    val itemSize = getChildAt(0)?.let { if (manager.orientation == RecyclerView.HORIZONTAL) it.width else it.height } ?: 0
    val listSize = if (manager.orientation == RecyclerView.HORIZONTAL) width else height
    manager.scrollToPositionWithOffset(position, (listSize - itemSize) / 2)
}
