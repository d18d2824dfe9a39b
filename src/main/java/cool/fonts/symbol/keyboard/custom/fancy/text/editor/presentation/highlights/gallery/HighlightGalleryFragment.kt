/*
 * Shows a paged list of highlights and connects it to HighlightGalleryViewModel: adapter callbacks
 * and load-more triggers go to the view model, and its flows drive the list, progress indicator,
 * premium banner, errors and navigation. The view model is paused while the list scrolls, during
 * navigation and in onPause. It is resumed when scrolling stops or the screen resumes. On resume,
 * refreshVisibleItems fetches missing covers and reports every visible item. A data observer
 * scrolls back to the top whenever rows are inserted at position 0.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.applyDefaults
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.onLoadMore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.visibleRange
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentHighlightGalleryBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.adapter.HighlightGalleryAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.adapter.HighlightViewHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.observeFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesRoute
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.MainScreenViewModel2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy.BannerClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

internal class HighlightGalleryFragment : BaseFragment() {
    /**
     * Casts the base class binding to this screen's binding type; the cast keeps null, so every
     * use goes through a safe call.
     */
    override val binding: FragmentHighlightGalleryBinding? get() = super.binding as FragmentHighlightGalleryBinding?

    private val viewModel: HighlightGalleryViewModel by viewModel()
    /**
     * Supplies the premium banner visibility and the join check result that onBind observes.
     */
    private val mainViewModel: MainScreenViewModel2 by viewModel()
    /**
     * Created once per fragment instance, so the adapter outlives each view; onBind attaches it
     * again to every new RecyclerView. Each callback only forwards to the view model.
     */
    private val adapter = HighlightGalleryAdapter(
        {
            viewModel.onEditorPickItemClick(it)
        },
        {
            viewModel.onAlreadyJoined()
        },
        15,
        {
            viewModel.performJoin()
        },
        {
            viewModel.acceptRules()
        },
        {
            viewModel.loadCover(it)
        }
    )

    override fun onResume() {
        super.onResume()
        // Resuming before the refresh means items already on screen are reported as visible again
        // after returning.
        viewModel.resume()
        refreshVisibleItems()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHighlightGalleryBinding {
        // attachToParent is false because the fragment host adds the view itself.
        return FragmentHighlightGalleryBinding.inflate(inflater, container, false)
    }

    override fun onBind() {
        super.onBind()
        binding?.rvHighlight?.let {
            // With no item animator, submitList changes are applied without change animations.
            it.itemAnimator = null
            it.adapter = adapter
            it.setHasFixedSize(true)
            it.onLoadMore {
                // Each load-more trigger starts a coroutine in the view model's scope, so the load
                // runs outside the view's lifecycle.
                viewModel.viewModelScope.launch {
                    viewModel.loadHighlights()
                }
            }
            it.applyDefaults()
            it.addOnScrollListener(scrollListener)
            // The adapter survives view recreation, so the observer bound to the old RecyclerView
            // is removed first; otherwise observers pile up and keep scrolling a discarded list.
            highlightObserver?.let { old -> adapter.unregisterAdapterDataObserver(old) }
            highlightObserver = HighlightObserver(it).also { obs -> adapter.registerAdapterDataObserver(obs) }
        }
        binding?.tvJoinPremium?.setOnClickListener(BannerClickListener(this))
        // getContentIfNotHandled hands each error out once. API errors get a callback that pauses
        // the view model, SDK errors one that resumes it, and anything else is only logged.
        observeFlow(viewModel.errors) { resource ->
            resource.getContentIfNotHandled()?.let { e ->
                when (e) {
                    is ApiException,
                    -> {
                        showApiError {
                            viewModel.pause()
                        }
                    }

                    is SdkException2,
                    -> {
                        showSdkError(e) {
                            viewModel.resume()
                        }
                    }

                    else
                    -> {
                        Timber.e("silent exception: $e")
                    }
                }
            }
        }
        observeFlow(viewModel.openCategory) { resource ->
            val category = resource.getContentIfNotHandled() ?: return@observeFlow
            // Pausing before navigating keeps the view model from running while the stories screen
            // is on top.
            viewModel.pause()
            NavigationUtils.navigate(
                this@HighlightGalleryFragment,
                StoriesRoute.actionOpenStories(category.categoryId, category.id)
            )
        }
        observeFlow(viewModel.openPurchase) { resource ->
            val itemId = resource.getContentIfNotHandled() ?: return@observeFlow
            NavigationUtils.navigate(
                this@HighlightGalleryFragment,
                StoriesRoute.actionOpenPurchase(itemId, InAppType.Highlights.name)
            )
        }
        observeFlow(viewModel.refreshVisible) { resource ->
            resource.getContentIfNotHandled()?.let {
                // Posting defers the refresh until the RecyclerView has handled pending layout, so
                // the visible range and view holders match the new data.
                binding?.rvHighlight?.post {
                    refreshVisibleItems()
                }
            }
        }
        observeFlow(viewModel.highlights) {
            adapter.submitList(it)
        }
        observeFlow(viewModel.isLoading) {
            binding?.vContentProgress?.isVisible = it
        }
        observeFlow(viewModel.joinPremiumVisible) {
            binding?.tvJoinPremium?.isVisible = it
        }
        // Both this flow and joinPremiumVisible set the same banner, so the one that emits last
        // decides its visibility.
        observeFlow(mainViewModel.showJoinPremium) {
            binding?.tvJoinPremium?.isVisible = it
        }
        observeFlow(mainViewModel.joinCheckResult) { resource ->
            resource.getContentIfNotHandled()?.let { joined ->
                if (joined) {
                    // A true result navigates through the activity's nav host to the join
                    // destination; false shows the already-joined message.
                    activity?.let {
                        NavigationUtils.navigateTo(it.findNavController(R.id.nav_host_fragment), R.id.openJoin)
                    }
                } else {
                    NavigationUtils.showMessage(
                        fragment = this@HighlightGalleryFragment,
                        message = getString(R.string.error_already_joined),
                    )
                }
            }
        }
        // Listens for a result stored under "purchase_result", tied to the view lifecycle so it
        // stops when the view is destroyed.
        NavigationUtils.getResult(this, "purchase_result")?.observe(
            viewLifecycleOwner,
            PurchaseResultObserver(this)
        )
        NavigationUtils.setupCallbacks(
            fragment = this,
            onSuccess = {
                viewModel.pause()
            },
            onFailure = {
                viewModel.resume()
                refreshVisibleItems()
            },
        )
    }

    /**
     * The first pass fetches covers for visible highlights that have no items yet. The second pass
     * reports each visible bound item. For example, with a range of (2, 5) and 10 highlights, end
     * is 6 and subList(2, 6) covers positions 2 to 5. Only those entries with null or empty items
     * and a cover id trigger fetchCover, on the IO dispatcher with the view model's exception
     * handler.
     */
    private fun refreshVisibleItems() {
        binding?.rvHighlight?.let { rvList ->
            val range = rvList.visibleRange()
            var position = range.first
            val lastVisible = range.second
            // Load covers for visible highlights whose items are not loaded yet
            if (position >= 0 && position < viewModel.highlights.value.size) {
                val size = viewModel.highlights.value.size
                val end = lastVisible + 1
                if (end >= 0 && end <= size) {
                    viewModel.highlights.value.subList(position, end)
                        .filter { it.items.isNullOrEmpty() }
                        .mapNotNull { it.cover?.id }
                        .forEach { coverId ->
                            viewModel.viewModelScope.launch(
                                viewModel.dispatchers.io() + viewModel.errorObserver.exceptionHandler()
                            ) {
                                viewModel.fetchCover(coverId)
                            }
                        }
                }
            }
            while (position <= lastVisible) {
                (rvList.findViewHolderForAdapterPosition(position) as? HighlightViewHolder)?.let {
                    viewModel.onItemVisible(it.boundItem())
                }
                // Stops right after the last visible position is handled instead of incrementing
                // past it.
                if (position == lastVisible) break
                position++
            }
        }
    }

    /**
     * Kept so the next onBind can unregister the observer from the previous view.
     */
    private var highlightObserver: HighlightObserver? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Any state other than idle, such as dragging or settling, pauses the view model; it
        // resumes and refreshes visible items only once scrolling stops.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewModel.resume()
                refreshVisibleItems()
            } else {
                viewModel.pause()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }

    /**
     * Insertions at position 0, such as 3 new highlights placed at the start, scroll the list to
     * the top. Rows appended later, for example at position 20 by load-more, leave the scroll
     * position alone.
     */
    private class HighlightObserver(
        private val recyclerView: RecyclerView
    ) : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    companion object
}
