/*
 * Shows icon cover categories in a RecyclerView and connects the adapter's callbacks to
 * IconCoverGalleryViewModel, which handles selection and preview loading. The view model's state
 * flows are collected back into the adapter and the loader views, and its SelectItem events lead
 * to navigation. A premium category is stored in pendingSelection before the purchase screen
 * opens, and the fragment navigates to it later if "purchase_result" comes back true. The scroll
 * listener is added in onStart and removed in onStop, so preview loading only reacts to scrolling
 * while the fragment is started.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.listener.ActionListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.doOnResume
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.setupRecycler
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.visibleItemRange
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.collectPurchaseState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.icon.IconCover
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentIconCoverGalleryBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverCategory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.interfaces.LoadingListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.IconCoverGalleryViewModel.GalleryEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.adapter.IconCoverAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.adapter.IconCoverViewHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.MainScreenViewModel2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectState
import org.koin.androidx.viewmodel.ext.android.viewModel

class IconCoverGalleryFragment : Fragment(R.layout.fragment_icon_cover_gallery),
    LoadingListener, ActionListener {

    // Selection remembered while the purchase screen is shown for a premium category
    private var pendingSelection: GalleryEvent.SelectItem? = null


    internal val binding by viewBinding(FragmentIconCoverGalleryBinding::bind)

    internal val viewModel: IconCoverGalleryViewModel by viewModel()

    private val mainScreenViewModel: MainScreenViewModel2 by viewModel()

    /**
     * Created with the fragment instance rather than its view, so the same adapter and its
     * callbacks are reattached whenever the view is recreated in onViewCreated.
     */
    private val adapter = IconCoverAdapter(
        onClick = ::selectItem,
        onPrepare = ::preparePreview,
        onLoad = ::loadPreviews,
        onCancel = ::cancelLoading
    )

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        // Any scroll movement cancels pending preview loads. When scrolling stops, visible rows
        // are requested again, but only if showLoader has set isLoading to true.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (viewModel.isLoading.value) {
                    loadVisiblePreviews(recyclerView)
                }
            } else {
                viewModel.cancelPendingLoading()
            }
        }
    }

    /**
     * Shared by the events collector and the purchase-result observer, so both paths open the icon
     * cover screen with the same three arguments.
     */
    private fun navigateToIconCover(selection: GalleryEvent.SelectItem) {
        NavigationUtils.navigate(
            this,
            IconCoverGalleryFragmentDirections.actionToIconCover(
                selection.iconCoverId,
                selection.styleId,
                selection.premium
            )
        )
    }

    /**
     * Pending loads are cancelled before the flag is cleared, so a later idle scroll state does
     * not restart loading.
     */
    override fun hideLoader() {
        viewModel.apply {
            cancelPendingLoading()
            isLoading.value = false
        }
    }

    /**
     * Setting isLoading to true is what lets the scroll listener reload visible rows when
     * scrolling stops.
     */
    override fun showLoader() {
        viewModel.apply {
            startLoadingPreviews()
            isLoading.value = true
        }
    }

    /**
     * Premium categories go to the purchase screen with their first icon remembered, so a premium
     * category needs at least one icon because first() throws on an empty list. Other categories
     * go straight to the view model.
     */
    private fun selectItem(item: IconCoverCategory) {
        if (item.data.premium) {
            val icon = item.icons.first()
            pendingSelection =
                GalleryEvent.SelectItem(
                    iconCoverId = icon.id,
                    styleId = icon.styleId,
                    premium = item.data.premium
                )
            // The enum constant's name, for example "Icons", is passed as the purchase screen
            // argument.
            val screen = InAppType.Icons.name
            IconCoverGalleryFragmentDirections.actionToPurchase(item.data.id, screen)
                .let { navigation -> NavigationUtils.navigate(this, navigation) }
        } else {
            // No navigation happens here; a SelectItem arriving on viewModel.events is what
            // triggers navigateToIconCover.
            viewModel.selectCategory(item)
        }
    }

    private fun preparePreview(item: IconCover) {
        viewModel.preparePreviewImage(item)
    }

    private fun loadPreviews(items: List<IconCover>) {
        viewModel.loadPreviews(items)
    }

    private fun cancelLoading(item: IconCoverCategory) {
        viewModel.cancelCategoryPreviews(item)
    }

    /**
     * Asks the view model to load previews for each visible row. For a visible range of 2..5 this
     * makes four lookups, and positions with no bound IconCoverViewHolder are skipped.
     */
    private fun loadVisiblePreviews(recyclerView: RecyclerView?) {
        recyclerView ?: return
        val (first, last) = recyclerView.visibleItemRange()
        for (position in first..last) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? IconCoverViewHolder
            if (viewHolder != null) {
                viewModel.loadPreviews(viewHolder.listToLoad())
            }
        }
    }

    /**
     * Runs on every start, and onStop clears the listener again, so the listener is never added
     * twice.
     */
    override fun onStart() {
        super.onStart()
        binding.rvIconCover.apply {
            doOnResume {
                viewModel.prepareGallery()
            }
            addOnScrollListener(scrollListener)
        }
    }

    override fun onStop() {
        // clearOnScrollListeners removes every scroll listener on the list, not only
        // scrollListener.
        binding.rvIconCover.clearOnScrollListeners()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.apply {
                title = getString(R.string.icon_cover_gallery_title_screen)
                setNavigationOnClickListener {
                    NavigationUtils.safeBack(requireActivity())
                }
            }
            rvIconCover.apply {
                adapter = this@IconCoverGalleryFragment.adapter
                // With no item animator, payload updates and full rebinds happen without change
                // animations.
                itemAnimator = null
                setHasFixedSize(true)
                addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.margin_8), 1))
                setupRecycler()
            }
            tvJoinPremium.setOnClickListener {
                mainScreenViewModel.showPremium()
            }
        }
        collectState(viewModel.categories) { categories ->
            adapter.submitList(categories)
        }
        // A row's bind starts its loads, and one may end at once inside that layout: the rows hear of it after the layout.
        collectState(viewModel.previews) { previews -> binding.rvIconCover.post { adapter.updatePayloads(previews) } }
        // Both this flow and selectedCategoryFlow() feed adapter.selectCategory, so the one that
        // emits most recently decides the highlighted category.
        collectState(viewModel.selectedCategory) { category -> adapter.selectCategory(category) }
        collectState(viewModel.previewLoading) { isLoading ->
            binding.vContentProgress.isVisible = isLoading
        }
        collectState(viewModel.categoryLoading) { isLoading ->
            binding.lytLoader.isVisible = isLoading
        }
        collectState(viewModel.selectedCategoryFlow()) { category ->
            adapter.selectCategory(category)
        }
        // Every row is rebound when the purchase state changes, so each row reflects the new
        // state.
        viewModel.collectPurchaseState(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        // Events other than SelectItem are ignored here.
        collectState(viewModel.events) { event ->
            if (event is GalleryEvent.SelectItem) {
                navigateToIconCover(event)
            }
        }
        // The join-premium banner is visible only while the user is not premium.
        collectState(mainScreenViewModel.purchaseState) { state ->
            binding.tvJoinPremium.isVisible = !state.isPremium
        }
        // The emitted value is not used; any purchase event simply refreshes the products.
        collectState(mainScreenViewModel.purchaseEvents) {
            viewModel.updateProducts()
        }

        // Only an explicit true result resumes the remembered selection; false or null leaves it
        // in place. pendingSelection is not cleared, so a later true result reuses the same
        // selection.
        NavigationUtils.getNavigationResult<Boolean>(this, "purchase_result")
            ?.observe(viewLifecycleOwner) { purchased ->
                if (purchased == true) {
                    pendingSelection?.let { navigateToIconCover(it) }
                }
            }
    }
}
