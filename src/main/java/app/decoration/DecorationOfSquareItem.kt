package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of square icons: each item gets half of [spacing] on every side, so two
 * neighbours end up [spacing] apart. toInt truncates, so 7.9f gives 3 on each side.
 */
class DecorationOfSquareItem(private val spacing: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val half = (spacing / 2).toInt()
        outRect.set(half, half, half, half)
    }
}
