/*
 * Makes smooth scrolling in a linear RecyclerView layout stop with the target item centered in the
 * visible area, rather than aligned to an edge. Each smoothScrollToPosition call builds a new
 * CenterSmoothScroller, sets the target position on it and starts it. The scroller's two overrides
 * then decide how far each step moves and how fast.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Constructor for use from code: passes no XML attributes to the base class, then sets
     * orientation and reverse layout on the base manager.
     */
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : this(context, null, 0, 0) {
        this.orientation = orientation
        this.reverseLayout = reverseLayout
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        // Scrolls so that the center of the target view meets the center of the box.
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Example: a box of 0..1000 and a view at 1200..1400 give 500 - 1300 = -800, so the
            // content moves 800 px to bring the view's middle to the box's middle. snapPreference
            // is ignored, so the direction of approach never changes the result.
            val boxMid = boxStart + (boxEnd - boxStart) / 2
            val viewMid = viewStart + (viewEnd - viewStart) / 2
            return boxMid - viewMid
        }

        // 100 ms per inch.
        public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
            100f / displayMetrics.densityDpi
    }

    companion object {}

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A new scroller is made on each call, so nothing carries over from an earlier scroll.
        CenterSmoothScroller(recyclerView.context).apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }
}
