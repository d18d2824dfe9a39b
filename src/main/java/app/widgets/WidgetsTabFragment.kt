/*
 * Shows a grid of widget previews under a tab row and passes the list's snap positions and tab
 * selections to dispatchers. onViewCreated sets up the list and tabs, then starts three collectors
 * tied to the view lifecycle: state, view-model events and shared actions. onStop clears two
 * transient view-model fields, and onDestroyView detaches the list before the view goes away.
 */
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
import app.ui.extensions.addSnapPositionListener
import app.ui.extensions.fragmentAdapter
import app.ui.extensions.addTabSelectedListener
import by.kirich1409.viewbindingdelegate.viewBinding
import app.widgets.adapter.WidgetsTabPreviewsAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.themes.EventDispatcher
import keyboard.themes.TabSelectDispatcher
import keyboard.themes.UpdateDispatcher
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for the Widgets tab: a grid of widget previews below a tab row.
 */
class WidgetsTabFragment : TabsChildFragment(R.layout.fragment_widgets_tab) {
    /**
     * Built from the fragment's current view through BindingFactory, so it can only be used while
     * a view exists.
     */
    val binding by viewBinding(BindingFactory)

    val widgetsViewModel: WidgetsTabViewModel by viewModel()

    /**
     * Scoped to the activity, so it is the same instance for every fragment in that activity.
     */
    internal val sharedViewModel: PreviewViewModel by activityViewModel()

    // Adapter bound to the fragment's view lifecycle
    internal val widgetPreviewsAdapter by fragmentAdapter {
        // Item clicks go straight to the view model.
        WidgetsTabPreviewsAdapter(onItemClick = widgetsViewModel::onWidgetClick)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView() while the view still exists, so the list keeps no
        // listeners or adapter afterwards.
        binding.widgetsList.clearOnScrollListeners()
        binding.widgetsList.adapter = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Cleared on every stop, so neither value lasts past the fragment becoming hidden.
        widgetsViewModel.pinnedAppWidgetId = null
        widgetsViewModel.pendingText = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.widgetsList.addSnapPositionListener {
            UpdateDispatcher(this, 1).invoke(it)
        }
        // The column count comes from resources, and the span lookup gets this manager to size
        // items.
        binding.widgetsList.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.keyboard_themes_column_count),).apply {
            spanSizeLookup = FullWidthSpanLookup(binding, this)
        }
        binding.tabLayout.addTabSelectedListener {
            TabSelectDispatcher(this, 1).invoke(it)
        }
        binding.widgetsList.adapter = widgetPreviewsAdapter
        // Each coroutine started here is cancelled when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            StateCollector(this@WidgetsTabFragment).collect()
        }
        widgetsViewModel.collectEvent(viewLifecycleOwner) {
            EventDispatcher(this, 1).invoke(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            SharedActionCollector(this@WidgetsTabFragment).collect()
        }
    }
}

private object BindingFactory : (Fragment) -> FragmentWidgetsTabBinding {

    override fun invoke(frag: Fragment): FragmentWidgetsTabBinding {
        // requireView() throws if the fragment has no view yet or has already lost it.
        return FragmentWidgetsTabBinding.bind(frag.requireView())
    }

}
