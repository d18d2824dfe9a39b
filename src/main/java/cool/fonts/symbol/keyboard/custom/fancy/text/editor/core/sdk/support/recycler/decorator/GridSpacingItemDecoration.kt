/*
 * Sizes each cell's offsets by its column index so that the shares add up to one full gap wherever
 * two cells or a cell and an edge meet.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even [spacing] between the cells of a grid; with [includeEdge] the outer edges get it too.
 */
class GridSpacingItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (includeEdge) {
            // With spacing 30 over 3 columns, column 0 gets 30/10, column 1 gets 20/20 and column
            // 2 gets 10/30, so each inner gap and each outer edge comes to 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Without edges, spacing 30 over 3 columns gives 0/20, 10/10 and 20/0, so only the
            // gaps between cells come to 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
