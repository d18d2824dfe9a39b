/*
 * Shows icon packs in a grid under a row of category tabs and connects both to
 * IconPacksTabViewModel. When the view is created, it builds the grid layout, links the snap,
 * scroll and tab listeners to view model callbacks, and sets up image preloading before it
 * attaches the adapter. While the view is at least started, it turns the pack categories into tab
 * titles, keeps the selected tab in step with the selected category, and sends the preview items
 * to the adapter. One-off view model events scroll the list or open pack setup. onDestroyView
 * removes what onViewCreated attached.
 */
package app.binding

import binding.ViewFinder
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconPacksTabViewModel.UiEvent
import app.keyboard.event.collectEvent
import app.navigation.navigateSafely
import app.tabs.TabsChildFragment
import app.thumbnails.ImageSize
import app.ui.extensions.addScrollSettledListener
import app.ui.extensions.addSnapPositionListener
import app.ui.extensions.fragmentAdapter
import app.ui.extensions.setupImagePreload
import app.ui.binding2.TabbedListBinding2
import app.ui.extensions.addTabSelectedListener
import app.ui.extensions.selectTab
import app.ui.extensions.setTabs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.widget.iconpack.IconPackUi
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsDestinations
import icons.tab.adapter.IconPackAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class IconPacksTabFragment : TabsChildFragment(R.layout.fragment_icon_packs_tab) {

    /**
     * Built by ViewBindingFactory from the inflated view, so it can only be read while a view
     * exists.
     */
    internal val binding by viewBinding(ViewBindingFactory())
    internal val viewModel: IconPacksTabViewModel by viewModel()

    /**
     * Tile clicks go straight to the view model.
     */
    internal val iconPacksAdapter by fragmentAdapter {
        IconPackAdapter(viewModel::onSetTileClicked)
    }

    override fun onDestroyView() {
        with(binding.recyclerView) {
            // The listeners added in onViewCreated are removed here, so a newly created view
            // starts without leftover callbacks.
            clearOnScrollListeners()
            adapter = null
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.addSnapPositionListener(viewModel::onTabSnapped)

            // The column count comes from a resource, so it can differ by configuration; with 3
            // columns, a view type 1 item takes all 3.
            val layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.keyboard_themes_column_count))
            layoutManager.spanSizeLookup = IconPackSpanSizeLookup(this, layoutManager)

            recyclerView.layoutManager = layoutManager
            recyclerView.addScrollSettledListener(viewModel::onScrollForAds)

            // Preloading uses the same adapter that is attached below, fetching up to 3 items
            // ahead; skeleton placeholders and items that are not IconPackUi have no URL and are
            // skipped.
            recyclerView.setupImagePreload(
                adapter = iconPacksAdapter,
                imageSize = ImageSize.THEMES,
                resolveUrl = { item -> (item as? IconPackUi)?.takeUnless { it.isSkeleton }?.preview },
                preloadAheadItemCount = 3
            )

            recyclerView.adapter = iconPacksAdapter

            tabLayout.addTabSelectedListener(tabSelected = { tab ->
                viewModel.onCategoryClicked(tab.position, false)
            })

            viewLifecycleOwner.lifecycleScope.launch {
                // The block runs each time the view reaches STARTED and is cancelled when it
                // stops; each collect suspends on its own, so every flow gets its own child
                // coroutine.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.packsState.collect {
                            // The tabs are rebuilt from the category names, with the current
                            // selection read at that moment.
                            binding.tabLayout.setTabs(
                                ArrayList(it.map { category -> category.name }),
                                viewModel.selectedCategory.value,
                                viewModel::onCategoryClickedOnPosition
                            )
                        }
                    }

                    launch {
                        viewModel.selectedCategory.collect { category -> binding.tabLayout.selectTab(category) }
                    }

                    launch {
                        viewModel.previewsState.collect { categories -> iconPacksAdapter.submitList(categories) }
                    }
                }
            }

            viewModel.collectEvent(viewLifecycleOwner) {
                when (it) {
                    is UiEvent.NoOpEvent -> {
                        recyclerView.scrollToPosition(0)
                        // After the jump to the top, the view model is told that position 0 is now
                        // snapped.
                        viewModel.onTabSnapped(0)
                    }

                    is UiEvent.ScrollToPreviewsCategoryPosition -> layoutManager.scrollToPositionWithOffset(
                        it.position,
                        resources.getDimensionPixelSize(R.dimen.keyboard_tabs_padding)
                    )

                    is UiEvent.OpenIconSetInstall -> {
                        // Any failure while building the directions or navigating is caught and
                        // dropped, so the event has no effect.
                        runCatching {
                            val directions = TabsDestinations.OpenObleNexSetup(
                                packId = it.packId
                            )
                            findTabsContainer().navigateSafely(directions)
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the views of the icon packs tab, failing on the first required view that is missing.
     */
    private class ViewBindingFactory : (Fragment) -> TabbedListBinding2 {

        /**
         * Views are looked up in order: list, toolbar card, tab layout; the toolbar card is only
         * checked for presence and is not stored in the binding.
         */
        override fun invoke(fragment: Fragment): TabbedListBinding2 {
            val view = fragment.requireView()
            // missingId is moved forward before each lookup, so the exception names the first view
            // that was not found.
            var missingId = R.id.iconPacksList
            val iconPacksList = ViewFinder.findChildView(R.id.iconPacksList, view) as RecyclerView?
            if (iconPacksList != null) {
                missingId = R.id.mainToolbarCard
                if (ViewFinder.findChildView(R.id.mainToolbarCard, view) as MaterialCardView? != null) {
                    missingId = R.id.tabLayout
                    val tabLayout = ViewFinder.findChildView(R.id.tabLayout, view) as TabLayout?
                    if (tabLayout != null) {
                        return TabbedListBinding2(view as ConstraintLayout, iconPacksList, tabLayout)
                    }
                }
            }
            // Reached only when one of the three lookups returns null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
