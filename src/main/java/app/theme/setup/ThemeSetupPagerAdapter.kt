/*
 * Supplies the pages of the theme setup pager, one per InstallSection entry, building a new
 * wallpaper, icons or widgets tab fragment for each requested position. Every tab gets the same
 * theme id in its arguments under the key THEME_ID.
 */
package app.theme.setup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.themes.wallpaper.WallpaperTabFragment
import app.widget5.ThemeSetupWidgetsTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import theme.setup.icons.IconsTabFragment

class ThemeSetupPagerAdapter(
    fragment: ThemeSetupFragment,
    val themeId: String,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Positions are matched against InstallSection ordinals, so reordering that enum reorders
        // the tabs. A position without a case here throws, including one for an entry added to the
        // enum but not handled.
        return when (position) {
            InstallSection.WALLPAPER.ordinal -> {
                val fragment = WallpaperTabFragment()
                val args = Bundle().apply {
                    putString("THEME_ID", themeId)
                }
                fragment.arguments = args
                fragment
            }
            InstallSection.ICONS.ordinal -> {
                val fragment = IconsTabFragment()
                val args = Bundle().apply {
                    putString("THEME_ID", themeId)
                }
                fragment.arguments = args
                fragment
            }
            InstallSection.WIDGETS.ordinal -> {
                val fragment = ThemeSetupWidgetsTabFragment()
                val args = Bundle().apply {
                    putString("THEME_ID", themeId)
                }
                fragment.arguments = args
                fragment
            }
            else -> throw Exception("[Global Fonts] incorrect position $position")
        }
    }

    /**
     * The page count follows the enum size, so every position from zero up to that size minus one
     * reaches createFragment.
     */
    override fun getItemCount(): Int = InstallSection.entries.size
}
