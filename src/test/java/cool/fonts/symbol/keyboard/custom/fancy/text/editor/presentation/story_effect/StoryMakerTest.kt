package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.children
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.collectTexts
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.DeviceMediaStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The story maker: opened as the photo picker's Next opens it (openStoryMaker, the story effect and the
 * picked photo), it shows the photo with the effect's layer; a sticker found by the sticker sheet's search goes on it
 * with a tap; Save draws the story into a picture, which goes to the device's photos, says so and offers the story to
 * share.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StoryMakerTest {

    @Test
    fun storyMadeFromAPhotoIsSavedToThePhotosWithTheEffectAndAStickerOverIt() {
        // Blue on the left, green on the right.
        val photo = storyPhoto { if (it % 40 < 20) Color.BLUE else Color.GREEN }
        val photos = DeviceMediaStore { photo.inputStream() }

        inStoryMaker(photo) { activity, maker ->
            // The first-use hint over the maker goes with its OK.
            touch(maker()!!.lytHint.tvGotPhoto)
            assertFalse(maker()!!.lytHint.root.isShown)
            // A sticker: the sheet's search finds the yellow square, a tap on it puts it on the story.
            touch(maker()!!.ivStickers)
            val sheet = maker()!!.bshStickers
            sheet.etSearch.setText("squ")
            val cells = { (sheet.grvStickers.getChildAt(0) as ViewGroup).children.toList() }
            awaitUntil(activity) { cells().map { it.contentDescription } == listOf("Yellow square") }
            touch(cells().single())
            awaitUntil(activity) { maker()!!.ivStoryEffect.lytEffects.entities.count { it.width > 0 } == 2 }
            touch(maker()!!.btnSave)

            val texts = { mutableListOf<String>().also { collectTexts(activity.window.decorView, it) } }
            awaitUntil(activity) { "Story saved to your photos" in texts() }
            assertTrue(texts().toString(), "Story saved to your photos" in texts())
            val saved = BitmapFactory.decodeByteArray(photos.saved[0].toByteArray(), 0, photos.saved[0].size())
            val effect = BitmapFactory.decodeFile(File(activity.filesDir, "content/Stories/neon_frame/preview.png").path)
            // The layer is centred over the photo, the sticker in its middle; beside them the photo shows.
            assertEquals(effect.getPixel(0, 0), saved.getPixel(saved.width / 2, saved.height * 3 / 8))
            val sticker = BitmapFactory.decodeFile("stubs/cms/data/giphy/media/yellow-square/giphy.png")
            assertEquals(sticker.getPixel(24, 24), saved.getPixel(saved.width / 2, saved.height / 2))
            assertEquals(Color.BLUE, saved.getPixel(saved.width / 10, saved.height / 2))
            assertEquals(Color.GREEN, saved.getPixel(saved.width * 9 / 10, saved.height / 2))

            // Then the saved story is offered to share.
            val started = mutableListOf<Intent>()
            val share = { started.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) }
            awaitUntil(activity) { generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }; share() != null }
            assertEquals("image/*", share()!!.type)

            // The system back, as the close button, asks first and stays.
            activity.onBackPressedDispatcher.onBackPressed()
            awaitUntil(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals(R.id.storyMakerFragment to true, activity.navController.currentDestination?.id to ShadowDialog.getLatestDialog()?.isShowing)
        }
    }
}
