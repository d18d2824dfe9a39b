package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import cms.standin.CmsStandInServer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items.StoryCategoryItemsArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startAndShow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.mediaPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * A story category's screen (its nav_graph_stories destination, with the category its
 * arguments name) shows that category of the content server; a story effect tapped there, with the
 * media permissions held, is loaded into the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoryCategoryItemsTest {

    @Test
    fun categoryShowsItsStoriesAndATappedOneIsLoaded() {
        openStoryScreen(R.id.storyCategoryItemsFragment, StoryCategoryItemsArgs("retro").toBundle()) { activity, root ->
            awaitUntil(activity) { root.findViewWithTag<View>("film_strip") != null }
            val names = listOf("polaroid", "film_strip").map { id ->
                ((root.findViewWithTag<View>(id) as ViewGroup).getChildAt(1) as TextView).text.toString()
            }
            val title = activity.findViewById<Toolbar>(R.id.lytToolbar)!!.title
            println("category shown: $title $names")
            assertEquals("Retro", title)
            assertEquals(listOf("Polaroid", "Film Strip"), names)
            assertEquals(null, root.findViewWithTag<View>("neon_frame"))
            assertTapLoadsStory(activity, root.findViewWithTag("film_strip"), "Film Strip")
        }
    }
}

/** With the media permissions held, a touch on a [story] effect loads its files (its name [name]) into the app. */
internal fun assertTapLoadsStory(activity: MainActivity, story: View, name: String) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(*mediaPermissions)
    touch(story)
    val info = File(app.filesDir, "content/Stories/${story.tag}/info.json")
    awaitUntil(activity) { info.exists() }
    assertTrue(info.readText().contains("\"$name\""))
}

/** Starts the app with the content server and opens [destination] of nav_graph_stories with [args]. */
internal fun openStoryScreen(destination: Int, args: Bundle, check: (MainActivity, View) -> Unit) {
    CmsStandInServer().start().use {
        startAndShow(File.createTempFile("story", ".png").path) { activity, _ ->
            activity.navController.navigate(R.id.nav_graph_stories)
            activity.navController.navigate(destination, args)
            check(activity, activity.window.decorView)
        }
    }
}
