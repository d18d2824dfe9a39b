package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 12: the story category pager (its nav_graph_stories destination, with the category its
 * arguments name) opens at that category's page; a tap on the page's right half shows its next
 * story effect, and a tap on that one, with the media permissions held, loads it into the app.
 */
@RunWith(RobolectricTestRunner::class)
class StoryCategoryPreviewTest {

    @Test
    fun pagerOpensAtItsCategoryAndATappedStoryIsLoaded() {
        openStoryScreen(R.id.storyCategoryPreviewFragment, StoryCategoryPreviewArgs("retro").toBundle()) { activity, root ->
            awaitUntil(activity) { root.findViewWithTag<View>("polaroid")?.isShown == true }
            // The page of the content server's Retro category (after the new stories' page once the start's worker stored them).
            val categories = ViewModelProvider(findFragment<StoryCategoryPreviewFragment>(activity)!!)[StoryCategoryPreviewViewModel::class.java].stateStore.value.storyCategoryList!!
            println("pager pages: ${categories.map { it.category.id }}")
            assertEquals("retro", categories[activity.findViewById<ViewPager2>(R.id.vpCategories).currentItem].category.id)

            val page = root.findViewWithTag<View>("polaroid").parent.parent as ViewGroup
            (page.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
            awaitUntil(activity) { root.findViewWithTag<View>("film_strip") != null }
            assertEquals(null, root.findViewWithTag<View>("polaroid"))
            assertTapLoadsStory(activity, root, "film_strip", "Film Strip")
        }
    }
}
