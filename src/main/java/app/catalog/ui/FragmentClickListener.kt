/*
 * Implements a click listener whose `method`, fixed at construction, decides what a click does.
 * Method 0 sends OpenSettings through the tabs container's MainTabsViewModel events on that view
 * model's scope. Any other value closes the widget preview through its view model. The receiver
 * must match the fragment type its branch casts to.
 */
package app.catalog.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import app.widget.preview.WidgetPreviewFragment

internal class FragmentClickListener(
    val receiver: Fragment,
    val method: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is ignored, so only receiver and method decide the action.
     */
    override fun onClick(v: View?) {
        when (method) {
            0 -> {
                val container = receiver as CatalogTabsContainerTabFragment
                val viewModel = container.tabsViewModel.value
                viewModel.events.sendEvent(
                    viewModel.viewModelScope,
                    MainTabsViewModel.MainTabsEvent.OpenSettings
                )
            }
            else -> {
                val fragment = receiver as WidgetPreviewFragment
                fragment.viewModel.onCloseAction()
            }
        }
    }
}
