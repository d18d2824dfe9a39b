package app.widgets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentWidgetsTabBinding
import app.keyboard.event.PreviewViewModel
import app.keyboard.event.collectEvent
import app.tabs.TabsChildFragment
import app.thumbnails.addSnapPositionListener
import app.ui.extensions.fragmentAdapter
import app.ui.extensions.addTabSelectedListener
import by.kirich1409.viewbindingdelegate.viewBinding
import app.widgets.adapter.WidgetsTabPreviewsAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for the Widgets tab: a grid of widget previews below a tab row.
 */
class WidgetsTabFragment : TabsChildFragment(R.layout.fragment_widgets_tab) {
    val binding by viewBinding(BindingFactory)

    val widgetsViewModel: WidgetsTabViewModel by viewModel()

    internal val sharedViewModel: PreviewViewModel by activityViewModel()

    // Adapter bound to the fragment's view lifecycle
    internal val widgetPreviewsAdapter by fragmentAdapter {
        WidgetsTabPreviewsAdapter(onItemClick = widgetsViewModel::onWidgetClick)
    }

    /**
     * The list's scroll listeners and adapter are detached before super, while the binding still
     * points at this view, so the list keeps no reference to the view-scoped adapter.
     */
    override fun onDestroyView() {
        binding.widgetsList.clearOnScrollListeners()
        binding.widgetsList.adapter = null
        super.onDestroyView()
    }

    /**
     * The pinned widget id and pending text are dropped once the fragment stops, so a later
     * preview does not reuse them.
     */
    override fun onStop() {
        super.onStop()
        widgetsViewModel.pinnedAppWidgetId = null
        widgetsViewModel.pendingText = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.widgetsList.addSnapPositionListener {
            sharedViewModel.onScrollPositionChanged(it)
        }
        binding.widgetsList.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.keyboard_themes_column_count),).apply {
            spanSizeLookup = FullWidthSpanLookup(binding, this)
        }
        binding.tabLayout.addTabSelectedListener {
            sharedViewModel.selectedTabPosition = it
        }
        binding.widgetsList.adapter = widgetPreviewsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.state.distinctUntilChanged().collect {
                widgetPreviewsAdapter.setData(it.widgets.filter { item -> !item.isHidden })
                // The active id is looked up in the full list, hidden items included; if it is
                // absent, no item is marked selected.
                widgetPreviewsAdapter.selectedThemeId = it.widgets.find { item -> item.id == it.activeWidgetId }?.id
            }
        }
        widgetsViewModel.collectEvent(viewLifecycleOwner) {
            when (it) {
                is WidgetsTabViewModel.WidgetEvent.OpenPreview -> {
                    // A null text is passed to the navigation argument as an empty string.
                    easyNavigate(WidgetsTabFragmentDirections.openWidgetPreview(widgetId =it.id, targetPinned = it.targetPinned, text = it.text.orEmpty()))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.purchaseState.collect {
                // Clearing the purchase state after handling keeps the same purchase from being
                // handled again when this collector restarts with a new view.
                if (it != null) {
                    widgetPreviewsAdapter.maybeHandlePurchaseClick(it)
                    sharedViewModel.clearPurchaseState()
                }
            }
        }
    }
}

private object BindingFactory : (Fragment) -> FragmentWidgetsTabBinding {

    override fun invoke(frag: Fragment): FragmentWidgetsTabBinding {
        // requireView throws if the fragment has no view yet or has lost it.
        return FragmentWidgetsTabBinding.bind(frag.requireView())
    }

}
