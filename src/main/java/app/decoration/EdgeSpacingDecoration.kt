package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val spacing: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        // Every item gets left spacing, and only the last adapter item adds right spacing. toInt
        // truncates, so 7.9f becomes 7.
        if (position == itemCount - 1) {
            // Add right margin to the last item only
            outRect.right = spacing.toInt()
        }

        // Apply left margin to all items
        outRect.left = spacing.toInt()
    }
}
