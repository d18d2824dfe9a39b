package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter made on first use and kept by the fragment (it outlives the views, which detach it
 * in onDestroyView).
 */
fun <T> Fragment.fragmentAdapter(factory: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, factory)

/** Runs [action] every time a scroll of the list comes to rest. */
fun RecyclerView.addScrollSettledListener(action: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) action()
        }
    })
}

/**
 * Hands [listener] the first fully visible position each time a scroll comes to rest on a new
 * one.
 */
fun RecyclerView.addSnapPositionListener(listener: (Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var lastPosition = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val position = manager.findFirstCompletelyVisibleItemPosition()
                .takeIf { it != RecyclerView.NO_POSITION }
                ?: manager.findFirstVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                lastPosition = position
                listener(position)
            }
        }
    })
}
