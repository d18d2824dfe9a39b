/*
 * Keeps the tab bar and widget list in step with the widgets view model. While the view is at
 * least STARTED, three parallel coroutines collect category items, the selected category and
 * widget items. All three are cancelled on stop and relaunched on restart.
 */
package app.widgets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.selectTab
import app.ui.extensions.setTabs
import kotlinx.coroutines.launch

/**
 * Collects widget state flows: categories, widget items, and selected category.
 */
class StateCollector(
    private val fragment: WidgetsTabFragment
) {

    suspend fun collect() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                fragment.widgetsViewModel.categoryItems.collect {
                    // Rebuilds the tabs from category titles on every change and keeps the current
                    // selection. Clicking a tab scrolls the list to that category's first widget.
                    fragment.binding.tabLayout.setTabs(
                        tabValues = it.map { it.title },
                        currentTabPosition = fragment.widgetsViewModel.categories.value,
                        onSelectTabClicked = CategoryClickHandler(fragment.widgetsViewModel)
                    )
                }
            }
            launch {
                fragment.widgetsViewModel.categories.collect {
                    fragment.binding.tabLayout.selectTab(it)
                }
            }
            launch {
                fragment.widgetsViewModel.widgetItems.collect {
                    fragment.widgetPreviewsAdapter.submitList(it)
                }
            }
        }
    }
}
