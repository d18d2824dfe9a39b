/*
 * Wraps a single scrollable child and settles, during each touch gesture, whether the nearest
 * ancestor ViewPager2 may take over. When a gesture starts, it records the starting point and
 * blocks interception by ancestors. On each move it compares the distance travelled on the two
 * axes against the touch slop. It then either gives the gesture back to ancestors or keeps it
 * while the child can scroll in that direction. When the child cannot scroll either way along the
 * pager's axis, it changes nothing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Keeps touch events for a scrollable child placed inside a [ViewPager2]
 * while the child can still scroll along the pager's orientation.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The distance, in pixels, a finger must move before a drag counts, scaled for the device's
     * density.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * The touch-down position, kept so that later move events can be measured from the start of
     * the gesture.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Walks up the view tree and returns the first ViewPager2 ancestor, or null if none exists; it
     * is looked up again on every call.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var parentRes = parent as? View
            while (parentRes != null && parentRes !is ViewPager2) {
                parentRes = parentRes.parent as? View
            }
            return parentRes as? ViewPager2
        }

    /**
     * Only the first child is considered; any further children are ignored.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * The direction is the opposite sign of delta. For example, delta 40 (a finger moving right or
     * down) gives direction -1, which asks whether the child can scroll back toward its start.
     */
    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation constants; any other
            // value throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.let { viewPager ->
            val orientation = viewPager.orientation
            if (!canChildScroll(-1f, orientation) && !canChildScroll(1f, orientation)) {
                return@let
            }

            if (ev.action == MotionEvent.ACTION_DOWN) {
                downX = ev.x
                downY = ev.y
                // Blocks interception by ancestors from the start of the gesture, so the pager
                // cannot take over before the move events below decide.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Halve movement along the pager's axis so the gesture leans toward the child.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Movement across the pager's axis is handed back to ancestors. For example,
                    // on a horizontal pager with dx 40 and dy 10, the scaled values are 20 and 10.
                    // With a slop of 16, this is a drag along the pager's axis, so the next branch
                    // checks whether the child can still scroll.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canChildScroll(if (isVpHorizontal) dx else dy, orientation)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        // Whether this view itself intercepts is left to FrameLayout; the method only changes the
        // permission given to its ancestors.
        return super.onInterceptTouchEvent(ev)
    }
}
