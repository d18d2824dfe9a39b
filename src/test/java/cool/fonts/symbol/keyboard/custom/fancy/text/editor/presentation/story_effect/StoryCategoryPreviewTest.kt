package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The story category pager (its nav_graph_stories destination, with the category its
 * arguments name) opens at that category's page; a tap on the page's right half shows its next
 * story effect, a locked one opens its purchase banner; back from there a tap on the left half shows
 * the one before, and a tap on that one, with the media permissions held, loads it into the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoryCategoryPreviewTest {

    @Test
    fun pagerOpensAtItsCategoryAndBackFromALockedStoryALeftTapShowsTheOneBefore() {
        openStoryScreen(R.id.storyCategoryPreviewFragment, StoryCategoryPreviewArgs("neon").toBundle()) { activity, root ->
            val pager = { activity.findViewById<ViewPager2>(R.id.vpCategories) }
            // The current page: its left and right halves, and the story effect it shows.
            val page = { ((pager().getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager().currentItem) as ViewGroup).getChildAt(0) as ViewGroup }
            val half = { i: Int -> (page().getChildAt(0) as ViewGroup).getChildAt(i) }
            val story = { runCatching { (page().getChildAt(1) as ViewGroup).getChildAt(0) }.getOrNull() }
            awaitUntil(activity) { story()?.tag == "neon_frame" }
            // The page of the content server's Neon category (after the new stories' page once the start's worker stored them).
            val categories = ViewModelProvider(findFragment<StoryCategoryPreviewFragment>(activity)!!)[StoryCategoryPreviewViewModel::class.java].stateStore.value.storyCategoryList!!
            val neon = pager().currentItem
            assertEquals("neon", categories[neon].category.id)

            touch(half(1))
            awaitUntil(activity) { story()?.tag == "neon_glow" }
            touch(story()!!)
            awaitUntil(activity) { activity.navController.currentDestination?.id == R.id.keyboardInappBannerFragment }
            assertEquals("neon_glow", activity.navController.currentBackStackEntry?.arguments?.getString("itemId"))
            activity.onBackPressedDispatcher.onBackPressed()
            awaitUntil(activity) { story()?.tag == "neon_glow" }
            touch(half(0))
            awaitUntil(activity) { story()?.tag == "neon_frame" }
            assertEquals(neon to "neon_frame", pager().currentItem to story()?.tag)
            assertTapLoadsStory(activity, story()!!, "Neon Frame")
        }
    }
}
