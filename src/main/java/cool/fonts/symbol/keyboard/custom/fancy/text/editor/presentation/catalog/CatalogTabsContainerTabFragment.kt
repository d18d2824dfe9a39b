/*
 * Hosts a catalog screen whose pager holds the themes, widgets and icons pages, picked through a
 * toggle button group rather than by swiping. When the view is created, the selected tab is read
 * from the catalog view model and applied to both the pager and the toggle group. The same step
 * wires the toolbar click listeners and starts the event, state and shared-action collectors on
 * the view lifecycle. View models come from the fragment, the tabs container and the activity
 * scopes.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.tabs.TabsChildFragment
import catalogpager.CatalogTabsContainerAdapter
import app.catalog.ui.ActionHandler
import app.catalog.ui.CatalogRefreshClickListener
import app.catalog.ui.CatalogTabToggleListener
import app.catalog.ui.CatalogTabsContainerViewModel
import app.catalog.ui.FragmentClickListener
import app.catalog.ui.collectSharedAction
import app.catalog.ui.collectState
import app.keyboard.event.PreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentCatalogTabsContainerTabBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import app.ui.extensions.applyTopInsets
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import app.keyboard.event.collectEvent

class CatalogTabsContainerTabFragment : TabsChildFragment(R.layout.fragment_catalog_tabs_container_tab) {
    val binding: FragmentCatalogTabsContainerTabBinding by viewBinding(FragmentCatalogTabsContainerTabBinding::bind)

    val catalogViewModel: CatalogTabsContainerViewModel by viewModel()

    // Scoped to the tabs container so it is shared with the tabs host
    val tabsViewModel: Lazy<MainTabsViewModel> = viewModel<MainTabsViewModel>(ownerProducer = { findTabsContainer() })
    /**
     * Activity-scoped, so every fragment in the same activity gets this preview instance.
     */
    val sharedViewModel: Lazy<PreviewViewModel> = activityViewModel<PreviewViewModel>()
    @JvmField
    internal val coinsViewModel: Lazy<ToolbarCoinsBalanceViewModel> = viewModel<ToolbarCoinsBalanceViewModel>()

    @JvmField
    val boldTypeface: Typeface = Typeface.create(null, 500, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding
        binding.mainToolbarContainer.applyTopInsets()

        binding.coinsToolbar.apply {
            setOnCoinsBalanceClickListener(CatalogRefreshClickListener(this@CatalogTabsContainerTabFragment))
            setOnSettingsClickListener(FragmentClickListener(this@CatalogTabsContainerTabFragment, 0))
        }

        binding.viewPager.apply {
            adapter = CatalogTabsContainerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            // The enum ordinal is used as the page index, so the adapter's page order must match
            // CatalogTab's order; false skips the scroll animation when restoring.
            setCurrentItem(catalogViewModel.selectedTabState.value.ordinal, false)
            // Swiping is off, so pages change only through the toggle group.
            isUserInputEnabled = false
        }
        // The listener is added before check below, so the initial selection also reaches it.
        binding.toggleButtonGroup.addOnButtonCheckedListener(CatalogTabToggleListener(binding, this))
        binding.toggleButtonGroup.check(
            when (catalogViewModel.selectedTabState.value) {
                app.catalog.ui.CatalogTab.THEMES -> R.id.buttonThemes
                app.catalog.ui.CatalogTab.WIDGETS -> R.id.buttonWidgets
                app.catalog.ui.CatalogTab.ICONS -> R.id.buttonIcons
            }
        )

        // A new ActionHandler is built for each coin-balance event.
        coinsViewModel.value.collectEvent(viewLifecycleOwner) { event -> ActionHandler(this, 0).invoke(event) }

        // Separate coroutines keep one long-running collector from holding up the other; both end
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { collectState() }
        viewLifecycleOwner.lifecycleScope.launch { collectSharedAction() }
    }
}
