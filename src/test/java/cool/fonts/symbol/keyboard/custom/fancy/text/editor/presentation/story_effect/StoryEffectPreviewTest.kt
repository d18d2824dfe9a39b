package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.DeviceMediaStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.StoryMakerDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview.StoryEffectPreviewPhotoFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview.StoryEffectPreviewPhotoModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Story preview: opened as the story maker opens it (openStoryPreview with the exported story's path and its
 * story effect, here the free Polaroid), Save keeps the story in the device's photos and says so.
 */
@RunWith(RobolectricTestRunner::class)
class StoryEffectPreviewTest {

    @Test
    fun saveKeepsTheStoryInThePhotos() {
        val photos = DeviceMediaStore { ByteArray(0).inputStream() }
        inCatalog(unlocked = {}) { activity ->
            val story = openPreviewAndSave(activity, "polaroid")
            val snackText = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
            awaitUntil(activity) { photos.saved[0].size() > 0 && snackText() != null }
            assertArrayEquals(story.readBytes(), photos.saved[0].toByteArray())
            assertEquals(activity.getString(R.string.message_story_saved_to_photos), snackText())
        }
    }
}

/** The purchase check of Save: a story on a Premium effect (Neon Glow), for a user who hasn't paid, gets the Premium dialog; nothing is saved. */
@RunWith(RobolectricTestRunner::class)
class StoryEffectPreviewUnpaidTest {

    @Test
    fun premiumEffectUnpaidGetsThePremiumDialog() {
        val photos = DeviceMediaStore { ByteArray(0).inputStream() }
        inCatalog(unlocked = {}) { activity ->
            openPreviewAndSave(activity, "neon_glow")
            awaitUntil(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
            assertEquals(0, photos.saved[0].size())
        }
    }
}

/** A story picture of its own, the preview opened on it with [effect] as the maker opens it, the effect loaded, then Save. */
private fun openPreviewAndSave(activity: MainActivity, effect: String): File {
    val story = File(activity.cacheDir, "story.png")
    story.outputStream().use {
        Bitmap.createBitmap(IntArray(36 * 64) { Color.MAGENTA }, 36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }
    activity.navController.navigate(StoryMakerDirections.openStoryPreview(story.path, effect, false))
    val preview = { findFragment<StoryEffectPreviewPhotoFragment>(activity) }
    val model = { preview()?.let { ViewModelProvider(it)[StoryEffectPreviewPhotoModel::class.java] } }
    awaitUntil(activity) { preview()?.view != null && model()?.storyTemplateLiveData?.value != null }
    preview()!!.binding!!.btnSave.performClick()
    return story
}
