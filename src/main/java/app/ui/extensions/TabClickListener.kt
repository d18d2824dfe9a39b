/*
 * Handles a click on one tab's view: only when that tab is not already selected does it select the
 * tab and pass its index to the callback.
 */
package app.ui.extensions

import android.view.View
import com.google.android.material.tabs.TabLayout

class TabClickListener(
    private val tabView: TabLayout,
    private val tabIndex: Int,
    private val tab: TabLayout.Tab,
    private val onTabSelected: (Int) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (tabView.selectedTabPosition != tabIndex) {
            tab.select()
            onTabSelected.invoke(tabIndex)
        }
    }

}
