/*
 * Fits the tabs layout to window insets. While the keyboard shows, the bottom navigation and
 * banner hide and the fragment container gets a bottom margin equal to the keyboard height.
 * Otherwise the navigation is padded for the system bar.
 */
package app.tabs

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment
import app.ui.binding2.HomeNavBinding
import insets.InsetsCallback

class TabsInsetsListener(
    val views: HomeNavBinding,
    val fragment: MainTabsContainerFragment
) : InsetsCallback {

    override fun invoke(view: View, originalInsets: WindowInsetsCompat, nav: Rect): WindowInsetsCompat {
        val navigationView = views.bottomNavigation
        val insets = originalInsets
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

        // While the keyboard is shown, the content sits above it and the bottom navigation is hidden.
        val bottomInset =
            if (imeVisible) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                0
            }

        // For example, with a keyboard bottom of 800 px and a nav bar of 48 px, a visible keyboard
        // gives margin 800 and padding 0, and a hidden one gives margin 0 and padding 48.
        val navigationInset = if (imeVisible) {
            0
        } else {
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        }

        navigationView.updatePadding(bottom = navigationInset)
        navigationView.isGone = imeVisible

        val bannerContainer = views.frame
        // The banner shows only when the keyboard is hidden and the view model's current strip
        // banner state has one.
        bannerContainer.isVisible =
            !imeVisible && fragment.tabsViewModel.stripBannerState.value.hasStripBanner

        val fragmentContainer = views.fragmentContainer
        val params = fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomInset
        // Reassigning layoutParams makes the view request a layout, so the new margin takes
        // effect.
        fragmentContainer.layoutParams = params

        return insets
    }
}
