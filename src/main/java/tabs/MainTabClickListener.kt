package tabs

import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment

/** A tap on the main screen's strip banner: the join banner is prepared and opened. */
class MainTabClickListener(private val fragment: MainTabsContainerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.tabsViewModel.onStripBannerClick()
    }
}
