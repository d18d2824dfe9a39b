/*
 * Fills its whole area with one colour and leaves a single rounded-rectangle cut-out over a
 * sibling view chosen by anchorId. On each layout it finds the anchor in the parent, records the
 * anchor's position and size widened by its padding, and rebuilds holePath. onDraw only fills that
 * path. The outer rectangle is added clockwise and the hole counter-clockwise, so under the
 * WINDING fill rule the hole's winding number is zero and it stays unpainted.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.clip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Px

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.ButtonStyleables

/**
 * Mask that can create holes in him
 * Currently only 1 hole can be created
 *
 */
class HoleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {}

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * A value of -1 means no anchor has been measured yet. The hole is added only once the width
     * and height are positive.
     */
    private var anchorLeft = -1f
    private var anchorTop = -1f
    private var anchorWidth = -1f
    private var anchorHeight = -1f
    private var radius = 200f
    private var holePath: Path
    internal var anchorId: Int = -1

    init {
        paint.style = Paint.Style.FILL

        holePath = Path()
        holePath.fillType = Path.FillType.WINDING
        this.setWillNotDraw(false)

        this.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Index 1 is the hole's corner radius (default 200 px), index 0 is the fill colour
        // (default 0, fully transparent), and index 2 is the anchor view id.
        val typedArray = context.obtainStyledAttributes(attrs, ButtonStyleables.HoleView).apply {
            radius = getDimensionPixelSize(1, 200).toFloat()
            paint.color = getColor(0, 0)
            anchorId = getResourceId(2, 0)
        }
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(holePath, paint)
    }

    override fun onLayout(changed: Boolean, @Px l: Int, @Px t: Int, @Px r: Int, @Px b: Int) {
        super.onLayout(changed, l, t, r, b)

        // when layout changes, we may start recalculate position of the hole
        (parent as? ViewGroup)?.let { parent ->
            parent.findViewById<View>(anchorId)?.let {
                // The x and y are in the parent's coordinates and are used unchanged as offsets
                // inside this view. Padding widens the hole on each side: with x = 100 and
                // paddingLeft = 8, the left edge is at 92.
                anchorLeft = it.x - it.paddingLeft
                anchorTop = it.y - it.paddingTop

                anchorHeight = it.height.toFloat() + it.paddingTop + it.paddingBottom
                anchorWidth = it.width.toFloat() + it.paddingLeft + it.paddingRight
            }
        }

        // If the anchor isn't found, the previous anchor values are kept and the hole is redrawn
        // where it last was.
        holePath.reset()

        // rect our path
        holePath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // hole our path on elemental shape
        if (anchorWidth > 0f && anchorHeight > 0f) {
            holePath.addRoundRect(anchorLeft, anchorTop, anchorLeft + anchorWidth, anchorTop + anchorHeight, radius, radius, Path.Direction.CCW)
        }
    }

    /**
     * requestLayout leads to onLayout, which looks up the new anchor and rebuilds the hole.
     */
    fun setAnchorId(anchorId: Int) {
        this.anchorId = anchorId
        requestLayout()
    }

    /**
     * This neither requests layout nor invalidates the view, so the new radius appears only after
     * the next onLayout rebuilds the path.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
    }
}
