/*
 * Connects ItemTouchHelper drag gestures to DragDropListAdapter.moveItem. Only vertical drags are
 * enabled; the swipe flags are 0, so onSwiped is never reached.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Drags the rows of a [DragDropListAdapter] up and down (no swipe). */
class DragDropTouchHelper(adapter: DragDropListAdapter) : ItemTouchHelper(DragCallback(adapter)) {

    private class DragCallback(private val adapter: DragDropListAdapter) :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // This fires for each row crossed during a drag. Returning true tells ItemTouchHelper
            // the move happened; the data changes only through the adapter's onMove callback.
            adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    }
}
