/*
 * Checks the selector's save path from start to end. A DeviceMediaStore that fails on any photo
 * read collects the written images, and media permissions are granted before the catalog activity
 * starts. The selector opens with Plane chosen, Beach is added and save is tapped. The first two
 * saved images are then decoded and sampled at one pixel, showing that both covers were written in
 * the order they were chosen.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.HighlightSelectorFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.DeviceMediaStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesRoute
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.mediaPermissions
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Highlights: the selector, opened as the highlights gallery opens it (StoriesRoute.OpenStories: the CMS's
 * Travel category, its Plane highlight chosen), lists the category's covers; the user chooses Beach too and saves:
 * both covers go into the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class HighlightSelectorTest {

    @Test
    fun chosenCoversAreSavedToTheGallery() {
        // Any attempt to read a photo ends the test with an error; only its saved list is used.
        val gallery = DeviceMediaStore { error("no photo is read") }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*mediaPermissions)

        inCatalog(unlocked = {}) { activity ->
            activity.navController.navigate(StoriesRoute.actionOpenStories("travel", "plane"))
            val screen = { findFragment<HighlightSelectorFragment>(activity)?.view }
            val covers = { screen()?.findViewById<RecyclerView>(R.id.rvHighlights) }
            // The && keeps screen()!! from running before the list has its three covers, and save
            // must also be enabled before anything is touched.
            awaitUntil(activity) { covers()?.adapter?.itemCount == 3 && screen()!!.findViewById<View>(R.id.btnSave).isEnabled }

            // Beach, the second cover.
            touch(covers()!!.findViewHolderForAdapterPosition(1)!!.itemView)
            // Plane starts as the one chosen cover, so two entries mean Beach was added.
            awaitUntil(activity) { screen()!!.findViewById<RecyclerView>(R.id.rvDownload).adapter?.itemCount == 2 }
            touch(screen()!!.findViewById(R.id.btnSave))

            // Waiting on the second image's bytes means both covers have been written.
            awaitUntil(activity) { gallery.saved[1].size() > 0 }
            // Pixel (48, 48) is read from each decoded image, and the list keeps Plane first and
            // Beach second.
            val saved = gallery.saved.take(2).map { BitmapFactory.decodeByteArray(it.toByteArray(), 0, it.size()).getPixel(48, 48) }
            // stubs/cms/data/content/Highlights: plane is plain #1E88E5, beach #FB8C00.
            assertEquals(listOf(Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0xFB, 0x8C, 0x00)), saved)
        }
    }
}
