package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.view.View
import android.widget.TextView
import cms.standin.CmsStandInServer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.allFragments
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.StoryEffectGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startAndShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Job 12: the story effects gallery, opened at its nav_graph_stories destination, shows the story
 * effects of the content server by category; a free one is fetched into the app, a premium one is
 * locked and opens its purchase banner.
 */
@RunWith(RobolectricTestRunner::class)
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

                // A free one, with the media permissions held: its files come from the server into the app.
                assertTapLoadsStory(activity, root, "polaroid", "Polaroid")

                root.findViewWithTag<View>("neon_glow").performClick()
                awaitUntil(activity) { nav.currentDestination?.id == R.id.keyboardInappBannerFragment }
                assertEquals(R.id.keyboardInappBannerFragment, nav.currentDestination?.id)
                assertEquals("neon_glow", nav.currentBackStackEntry?.arguments?.getString("itemId"))
                assertTrue(cms.requests.any { it.endsWith("structure/Stories.json") })
            }
        }
    }
}
