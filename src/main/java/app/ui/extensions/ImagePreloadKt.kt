/*
 * Wires Glide's ListPreloader to a RecyclerView so that images of items just past the visible
 * range load ahead of scrolling. A scroll listener reports the visible window to the preloader,
 * which asks the model provider for each position's item and request; the second overload turns a
 * url resolver into that request factory.
 */
package app.ui.extensions

import app.thumbnails.ImageSize
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.util.FixedPreloadSizeProvider

/**
 * Preloads the images of the next [maxCount] items of [adapter] at [imageSize] while the list
 * scrolls; [preloadFactory] builds each item's Glide request.
 */
fun <T : Any> RecyclerView.setupImagePreload(
    adapter: ListAdapter<T, *>,
    imageSize: ImageSize,
    preloadFactory: (RequestManager, T) -> Any,
    maxCount: Int,
) {
    val requestManager = Glide.with(this)
    val provider = object : ListPreloader.PreloadModelProvider<T> {
        // One item per position; a position past the end of the current list gives none.
        override fun getPreloadItems(position: Int): List<T> =
            adapter.currentList.getOrNull(position)?.let { listOf(it) } ?: emptyList()

        // A factory result that is not a RequestBuilder, such as the Unit the url overload returns
        // for a null url, becomes null, and nothing is preloaded for that item.
        override fun getPreloadRequestBuilder(item: T): RequestBuilder<*>? =
            preloadFactory(requestManager, item) as? RequestBuilder<*>
    }
    val preloader = ListPreloader(requestManager, provider, FixedPreloadSizeProvider<T>(imageSize.width, imageSize.height), maxCount)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only a LinearLayoutManager reports positions here; with any other manager the list
            // scrolls without preloading.
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val first = manager.findFirstVisibleItemPosition()
            val visible = Math.abs(first - manager.findLastVisibleItemPosition())
            preloader.onScroll(null, first, visible, recyclerView.adapter?.itemCount ?: 0)
        }
    })
}

/** As above, with each item's image address given by [resolveUrl] (null: nothing to preload). */
fun <T : Any> RecyclerView.setupImagePreload(
    adapter: ListAdapter<T, *>,
    imageSize: ImageSize,
    resolveUrl: (T) -> String?,
    preloadAheadItemCount: Int,
) = setupImagePreload(
    adapter,
    imageSize,
    { manager: RequestManager, item: T -> resolveUrl(item)?.let { manager.load(it) } ?: Unit },
    preloadAheadItemCount,
)
