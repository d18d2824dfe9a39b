package app.thumbnails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Slides [view] down out of sight, by at most [showHeight] pixels, while the list scrolls
 * forward, and back up as it scrolls back.
 */
class ViewSlideScrollListener(
    private val view: View,
    private val showHeight: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.translationY = (view.translationY + dy).coerceIn(0f, showHeight.toFloat())
    }
}
