package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.MyFontsFragment

/**
 * The pages of a root screen's pager, by [kind]: 0 the fonts screen ([FontsTab]: My fonts, then the
 * app's fonts, which the built fonts tab shows).
 */
class FontsRootPagerAdapter(
    fragment: Fragment,
    private val kind: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = FontsTab.entries.size

    override fun createFragment(position: Int): Fragment = when (FontsTab.entries[position]) {
        FontsTab.MY_FONTS -> MyFontsFragment()
        FontsTab.APP_FONTS -> FontsDressingTabFragment()
    }
}
