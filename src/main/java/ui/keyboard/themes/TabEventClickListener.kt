/*
 * Click handler that forwards each click on its view to the main tabs view model as an
 * OpenSettings event.
 */
package ui.keyboard.themes

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import androidx.lifecycle.viewModelScope

// listen to our tab events (open settings)
class TabEventClickListener(private val fragment: KeyboardThemesTabFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val tabsViewModel = fragment.tabsViewModel.value
        // The event is sent in the tabs view model's scope, so the send is tied to that view
        // model's lifetime, not the fragment's.
        tabsViewModel.events.sendEvent(tabsViewModel.viewModelScope, MainTabsViewModel.MainTabsEvent.OpenSettings)
    }
}
