package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * First and last visible adapter positions of a linear or grid list; both are
 * RecyclerView.NO_POSITION when nothing is laid out or the layout manager is of another kind.
 */
fun RecyclerView.visibleRange(): Pair<Int, Int> {
    val manager = layoutManager as? LinearLayoutManager
        ?: return RecyclerView.NO_POSITION to RecyclerView.NO_POSITION
    return manager.findFirstVisibleItemPosition() to manager.findLastVisibleItemPosition()
}

fun RecyclerView.visibleItemRange(): Pair<Int, Int> = visibleRange()

/** Runs [action] whenever scrolling stops and after each layout of the list. */
fun RecyclerView.setOnVisibleItemsChanged(action: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) action()
        }
    })
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> action() }
}

/** Runs [action] each time the list is scrolled down to its last item. */
fun RecyclerView.doOnScrollEnd(action: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) action()
        }
    })
}

fun RecyclerView.onLoadMore(action: () -> Unit) = doOnScrollEnd(action)

/** Runs [action] once the list is laid out again (on the next frame). */
fun RecyclerView.doOnResume(action: () -> Unit) {
    post { action() }
}

/** Item changes are shown without the cross-fade of changed items. */
fun RecyclerView.setupRecycler() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

fun RecyclerView.applyDefaults() {
    setHasFixedSize(true)
    setupRecycler()
}

/** A grid keeps more off-screen rows bound, so fast scrolls rebind less. */
fun RecyclerView.optimizeGrid() {
    val spans = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
    setItemViewCacheSize(spans * 4)
    applyDefaults()
}

/** Calls [callback] with this list after every change of the adapter's data; returns the registered observer. */
fun RecyclerView.robustifyAdapterDataObserver(callback: (RecyclerView) -> Unit): RecyclerView.AdapterDataObserver {
    val list = this
    return object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = callback(list)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = callback(list)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = callback(list)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = callback(list)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = callback(list)
    }.also { adapter?.registerAdapterDataObserver(it) }
}
