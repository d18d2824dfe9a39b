/*
 * Sets the top offset of each chat row: 10dp for the first row and wherever the view type changes,
 * and 4dp between rows of the same type.
 */
package chat.session

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.permission.dpToPx

class ChatItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(r: Rect, v: View, parent: RecyclerView, s: RecyclerView.State) {
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(v)
        // Views without an adapter position get no offset.
        if (position == RecyclerView.NO_POSITION) return
        // smaller gap between consecutive items of the same view type
        when (position) {
            // For rows of types A, A, B the top offsets are 10, 4 and 10 dp.
            0 -> 10.dpToPx()
            else -> if (adapter.getItemViewType(position - 1) == adapter.getItemViewType(position)) 4.dpToPx() else 10.dpToPx()
        }.let { r.top = it }
    }
}
