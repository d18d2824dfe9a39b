package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [space] pixels between neighbouring items of a list, along [orientation]
 * (RecyclerView.HORIZONTAL: between columns, RecyclerView.VERTICAL: between rows). The first item
 * gets no space before it.
 */
class SpacingItemDecoration(
    private val space: Float,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val offset = space.toInt()
        // In a grid, a column is "first" by its span index and a row by its position.
        val grid = parent.layoutManager as? GridLayoutManager
        val spanCount = grid?.spanCount ?: 1
        if (orientation == RecyclerView.HORIZONTAL) {
            val isFirstColumn = if (grid != null) position % spanCount == 0 else position == 0
            if (!isFirstColumn) outRect.left = offset
        } else {
            if (position >= spanCount) outRect.top = offset
        }
    }
}
