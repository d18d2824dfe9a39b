package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.MyFontsFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.HighlightGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesTab
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.StoryEffectGalleryFragment

/**
 * The pages of a root screen's pager, by [kind]: 0 the fonts screen ([FontsTab]: My fonts, then the
 * app's fonts, which the built fonts tab shows), 1 the stories screen ([StoriesTab]: story templates, then
 * highlights).
 */
class FontsRootPagerAdapter(
    fragment: Fragment,
    private val kind: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = if (kind == 1) StoriesTab.entries.size else FontsTab.entries.size

    override fun createFragment(position: Int): Fragment = if (kind == 1) {
        when (StoriesTab.entries[position]) {
            StoriesTab.TEMPLATES -> StoryEffectGalleryFragment()
            StoriesTab.HIGHLIGHTS -> HighlightGalleryFragment()
        }
    } else {
        when (FontsTab.entries[position]) {
            FontsTab.MY_FONTS -> MyFontsFragment()
            FontsTab.APP_FONTS -> FontsDressingTabFragment()
        }
    }
}
