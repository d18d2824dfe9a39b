package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root

import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentStoriesRootBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.HighlightGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.StoryEffectGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stories screen (no built screen opens it) in the app's activity: its tabs are the story
 * templates (the story effects gallery) and the highlights gallery; a tap on Highlights shows that page with its
 * category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoriesRootTest {

    @Test
    fun storiesScreenShowsTemplatesThenHighlightsOnTheirTabs() = inCatalog(unlocked = {}) { activity ->
        val root = StoriesRootFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        awaitUntil(activity) { page<StoryEffectGalleryFragment>(root) != null }
        val binding = root.binding as FragmentStoriesRootBinding
        assertEquals(activity.getString(R.string.story_effect_gallery_title), binding.toolbar.toolbar.title.toString())
        assertEquals(listOf("Templates", "Highlights"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() })

        touch(binding.tabLayout.getTabAt(StoriesTab.HIGHLIGHTS.ordinal)!!.view)
        // The highlights page shows the CMS's highlight category (Travel).
        awaitUntil(activity) { page<HighlightGalleryFragment>(root)?.binding?.rvHighlight?.adapter?.itemCount == 1 }
        assertEquals(StoriesTab.HIGHLIGHTS.ordinal, binding.viewPager.currentItem)
    }

    private inline fun <reified T : Fragment> page(root: Fragment): T? =
        root.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
}
