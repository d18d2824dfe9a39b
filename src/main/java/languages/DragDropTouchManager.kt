package languages

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder the rows of a list: a long press picks a row up, every step over another row
 * reports the move, and letting go reports the drop once, with the row's final position.
 */
class DragDropTouchManager(
    private val onMove: (from: Int, to: Int) -> Unit,
    private val onDrop: (position: Int) -> Unit,
) {
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val position = viewHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onDrop(position)
        }
    })

    fun attach(recyclerView: RecyclerView) = touchHelper.attachToRecyclerView(recyclerView)
}
