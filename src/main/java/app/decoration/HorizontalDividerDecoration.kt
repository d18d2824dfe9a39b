/*
 * Draws a tinted drawable at the right edge of each attached child whose adapter view type is 101,
 * spanning the parent's full height or its padded area. Item offsets are left unchanged, so the
 * divider is drawn over the child's own area.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration(
    private val horizontalDivider: Drawable
) : RecyclerView.ItemDecoration() {
    /**
     * Only items of this adapter view type get a divider.
     */
    private val viewType: Int = 101
    private val bounds = Rect()
    var tintColor = 0

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        var top: Int
        var bottom: Int
        val childCount: Int = parent.childCount - 1
        // Index childCount - 1 is skipped, so the last attached child never gets a divider, and
        // neither does the item at adapter position 0.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // This also skips children with no adapter position (-1), such as views being removed.
            if (adapterPosition <= 0) continue
            val type = parent.adapter?.getItemViewType(adapterPosition)
            if (type != viewType) continue
            // The save/restore pair keeps the padding clip from leaking into later drawing on the
            // same canvas.
            canvas.save()
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                canvas.clipRect(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom
                )
            } else {
                top = 0
                bottom = parent.height
            }
            val layoutManager = parent.layoutManager
            layoutManager?.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationX lets the divider follow a child that is moving during an item
            // animation.
            val right = bounds.right + Math.round(child.translationX)
            // The divider is placed just inside the child's right edge, with its intrinsic width.
            val left = right - horizontalDivider.getIntrinsicWidth()
            // With the default tintColor of 0, the tint is fully transparent.
            horizontalDivider.setTint(tintColor)
            horizontalDivider.setBounds(left, top, right, bottom)
            horizontalDivider.draw(canvas)
            canvas.restore()
        }
    }
}
