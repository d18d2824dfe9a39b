package recycler

import androidx.recyclerview.widget.RecyclerView
import app.thumbnails.scrollToPositionCentered as centerOn

/** Scrolls recyclerView so the item at position sits in the middle of the list. */
fun scrollToPositionCentered(recyclerView: RecyclerView, position: Int) = recyclerView.centerOn(position)
