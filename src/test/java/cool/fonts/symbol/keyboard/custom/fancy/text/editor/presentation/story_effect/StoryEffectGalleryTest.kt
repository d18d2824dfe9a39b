package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.view.View
import android.widget.TextView
import cms.standin.CmsStandInServer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.allFragments
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.StoryEffectGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter.GalleryCarouselHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startAndShow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The story effects gallery, opened at its nav_graph_stories destination, shows the story
 * effects of the content server by category, after the new stories' carousel the start's worker filled; a
 * free one is fetched into the app and opens the photo picker, a premium one is locked and opens its purchase
 * banner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoryEffectGalleryTest {

    @Test
    fun galleryShowsTheServersStoriesAndALockedOneOpensItsBanner() {
        CmsStandInServer().start().use { cms ->
            startAndShow(File.createTempFile("stories", ".png").path) { activity, _ ->
                val nav = activity.navController
                // nav_graph_stories opens at its start destination, the gallery.
                nav.navigate(R.id.nav_graph_stories)
                val root = activity.window.decorView
                awaitUntil(activity) { root.findViewWithTag<View>("film_strip") != null }
                val gallery = allFragments(activity.supportFragmentManager.fragments).filterIsInstance<StoryEffectGalleryFragment>().single()
                val names = listOf("neon_frame", "neon_glow", "polaroid", "film_strip").map { id ->
                    (root.findViewWithTag<View>(id) as android.view.ViewGroup).getChildAt(1).let { (it as TextView).text.toString() }
                }
                println("stories shown: $names; asked of the CMS: ${cms.requests}")
                assertEquals(listOf("Neon Frame", "\uD83D\uDD12 Neon Glow", "Polaroid", "Film Strip"), names)
                assertEquals(View.GONE, gallery.binding!!.lytLoader.visibility)
                // The new stories the start's worker stored (the server's new list), in their carousel.
                val carousel = { gallery.binding!!.rvStories.findViewHolderForAdapterPosition(1) as? GalleryCarouselHolder }
                awaitUntil(activity) { carousel()?.binding?.root?.childCount == 2 }
                assertEquals(listOf("neon_frame", "polaroid"), carousel()!!.binding.root.let { list -> (0 until 2).map { (list.getChildAt(it) as android.view.ViewGroup).getChildAt(0).tag } })

                // A free one, with the media permissions held: its files come from the server into the app,
                // then the photo picker opens; back to the gallery.
                assertTapLoadsStory(activity, root.findViewWithTag("polaroid"), "Polaroid")
                awaitUntil(activity) { nav.currentDestination?.id == R.id.selectPhotoFragment }
                activity.onBackPressedDispatcher.onBackPressed()
                awaitUntil(activity) { nav.currentDestination?.id == R.id.storyEffectGalleryFragment && root.findViewWithTag<View>("neon_glow") != null }

                touch(root.findViewWithTag("neon_glow"))
                awaitUntil(activity) { nav.currentDestination?.id == R.id.keyboardInappBannerFragment }
                assertEquals(R.id.keyboardInappBannerFragment, nav.currentDestination?.id)
                assertEquals("neon_glow", nav.currentBackStackEntry?.arguments?.getString("itemId"))
                assertTrue(cms.requests.any { it.endsWith("structure/Stories.json") })
            }
        }
    }
}
