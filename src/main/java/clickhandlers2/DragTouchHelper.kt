/*
 * Attaches a lazily created touch helper to a RecyclerView for dragging rows. ClearViewCallback
 * overrides a to clear the dragged row's background and report its position through
 * onMovedFinished.
 */
package clickhandlers2

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w_2
import initializers.ItemTouchInitializer
import lazyinit.LazyFactory

internal class DragTouchHelper(
    val icon: Drawable?,
    val onMoved: (from: Int, to: Int) -> Unit,
    val onMovedFinished: (from: Int) -> Unit
) {
    /**
     * Built on first access, which in this class is the first attachToRecyclerView call, from an
     * ItemTouchInitializer given this helper.
     */
    private val touchHelper by LazyFactory.b(
        initializer = ItemTouchInitializer(this, 1)
    )

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        touchHelper.attachToRecyclerView(recyclerView)
    }

    inner class ClearViewCallback : w_2.g_2() {
        init {
            a = -1
            d = 3
        }

        override fun a(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {
            // Base behaviour runs first, then the row-specific cleanup.
            super.a(recyclerView, viewHolder)
            viewHolder.itemView.background = null
            onMovedFinished(viewHolder.bindingAdapterPosition)
        }
    }
}
