/*
 * Adds spacing offsets around grid cells, but only for items of view type 0 inside a RecyclerView
 * laid out by a GridLayoutManager. The column comes from the span size lookup, and the spacing is
 * then split across the columns, either padding the outer edges or filling only the gaps between
 * cells.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacingItemDecoration(
    private val spacing: Int,
    flags: Int = 0 // Default is to include edge spacing
) : RecyclerView.ItemDecoration() {

    /**
     * Edge mode is on unless bit 0x2 of flags is set, so the default of 0 keeps it on.
     */
    private val includeEdge = (flags and 0x000002) == 0
    /**
     * Holds only view type 0, so items of any other view type get no offsets at all.
     */
    private val spanTypes: IntArray = intArrayOf(0)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        if (layoutManager !is GridLayoutManager) return

        val viewHolderType = parent.getChildViewHolder(view).itemViewType
        val isSpanType = spanTypes.contains(viewHolderType)
        if (!isSpanType) return

        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)

        val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)

        if (includeEdge) {
            // Each cell's left and right add up to spacing plus an equal share. For example,
            // spacing 12 and 3 columns give column 0 left 12 and right 4, column 1 left 8 and
            // right 8, and column 2 left 4 and right 12.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            outRect.top = (spacing * 0.5f).roundToInt()
            outRect.bottom = (spacing * 0.5f).roundToInt()

        } else {
            when (layoutManager.orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.top = column * spacing / spanCount
                    outRect.bottom = spacing - (column + 1) * spacing / spanCount
                    if (position >= spanCount) outRect.left = spacing
                }
                RecyclerView.VERTICAL -> {
                    // Every gap between cells ends up the same width, with no outer margins. With
                    // spacing 12 and 3 columns, the offsets are 0/8, 4/4 and 8/0, and top spacing
                    // is skipped for the first spanCount positions.
                    outRect.left = column * spacing / spanCount
                    outRect.right = spacing - (column + 1) * spacing / spanCount
                    if (position >= spanCount) outRect.top = spacing
                }
            }
        }
    }
}
