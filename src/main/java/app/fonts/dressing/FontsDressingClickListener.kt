/*
 * Click listener that asks the main tabs view model to open settings, whichever view was clicked.
 */
package app.fonts.dressing

import android.view.View
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel

internal class FontsDressingClickListener(private val fragment: FontsDressingTabFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment.tabsViewModel) {
            // The event is sent in the tabs view model's scope, not in a fragment scope.
            events.sendEvent(viewModelScope, MainTabsViewModel.MainTabsEvent.OpenSettings)
        }
    }

}
