/*
 * Shows a grid of theme previews alongside a row of category tabs, with both driven by a view
 * model. View model flows feed the tabs and the grid adapter, and tab taps, snap positions and
 * settled scrolls are reported back to it. Tapping a preview logs an analytics event and then
 * starts the view model's click handler. The grid, its listeners and the collectors are all tied
 * to the view lifecycle, and are released in onDestroyView.
 */
package theme.tab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.keyboard.event.collectEvent
import app.di3.ImagePreloadFactory
import app.tabs.TabsChildFragment
import app.theme.data.ThemeQueryAction
import by.kirich1409.viewbindingdelegate.viewBinding
import app.thumbnails.ImageSize
import app.ui.extensions.addScrollSettledListener
import app.ui.extensions.addSnapPositionListener
import app.ui.extensions.fragmentAdapter
import app.ui.extensions.setupImagePreload
import app.ui.extensions.addTabSelectedListener
import app.ui.extensions.selectTab
import app.ui.extensions.setTabs
import theme.analytics.ThemeItemSelectedEvent
import ui.themetab.ThemeCategoryAdapter
import theme.ThemeItemUi
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemesTabNewBinding

class ThemesTabFragment : TabsChildFragment(R.layout.fragment_themes_tab_new) {

    /**
     * The binding resolves from the fragment's view, so it is only usable between onViewCreated
     * and onDestroyView.
     */
    internal val binding by viewBinding { fragment: Fragment ->
        FragmentThemesTabNewBinding.bind(fragment.requireView())
    }

    /**
     * The click handler runs in viewModelScope rather than the view's scope, so
     * onThemePreviewClick keeps running if the view is destroyed mid-call.
     */
    private val previewsAdapter by fragmentAdapter {
        ThemeCategoryAdapter { item: ThemeItemUi ->
            viewModel.analyticInteractor.track(ThemeItemSelectedEvent(item.categoryId, item.id))
            viewModel.viewModelScope.launch {
                viewModel.onThemePreviewClick(item)
            }
        }
    }

    private val viewModel by viewModel<ThemesTabViewModel>()

    /**
     * Clears the scroll listeners and the adapter while binding still resolves, which is why super
     * runs last.
     */
    override fun onDestroyView() = with(binding.themesList) {
        clearOnScrollListeners()
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.themesList) {
            addScrollSettledListener { viewModel.onScrollSettled() }
            addSnapPositionListener(::onSnapPosition)
            // The span count comes from a resource, and the lookup reads it from this same
            // manager. With 3 columns, for example, a type 1 item spans 3.
            layoutManager =
                GridLayoutManager(requireContext(), resources.getInteger(R.integer.themes_tab_column_count)).apply {
                    spanSizeLookup = ThemeSpanSizeLookup(
                        binding = binding,
                        manager = this
                    )
                }
            // Preloading is set up on the same adapter that is attached just below.
            setupImagePreload(
                previewsAdapter,
                ImageSize.THEMES,
                preloadFactory = ImagePreloadFactory(1),
                maxCount = 3
            )

            adapter = previewsAdapter
        }

        binding.tabLayout.addTabSelectedListener {
            viewModel.onCategoryClickedOnPosition(it.position)
        }

        // Collection runs in the view lifecycle scope, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectState()
        }
        viewModel.collectEvent(viewLifecycleOwner) { ThemeQueryAction(2, this)(it) }
    }

    private suspend fun collectState() {
        // The three collectors start each time the view reaches STARTED, are cancelled when it
        // drops below that state, and then restart.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.previewItems.collect {
                    // Tabs are rebuilt from the item names on every emission, with the selection
                    // taken from the current categoryPosition value.
                    binding.tabLayout.setTabs(
                        it.map { item -> item.name },
                        viewModel.categoryPosition.value,
                        viewModel::onCategoryClickedOnPosition
                    )
                }
            }

            launch {
                viewModel.categoryPosition.collect {
                    // Position emissions move the tab selection without rebuilding the tabs.
                    binding.tabLayout.selectTab(it)
                }
            }

            launch {
                viewModel.previewGroups.collect {
                    previewsAdapter.submitList(it)
                }
            }
        }
    }

    /**
     * Forwards each snapped position from the snap listener to the view model.
     */
    private fun onSnapPosition(position: Int) {
        viewModel.onSnapPosition(position)
    }
}
