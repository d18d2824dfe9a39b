/*
 * Checks that the select-photo picker lists the media store's photo, previews it on tap and writes
 * a decodable copy to the cache. The test first encodes a solid 40 by 30 blue PNG and installs
 * DeviceMediaStore over those bytes, before any screen opens, so the picker's query finds photo 7.
 * Inside the catalog activity it navigates straight to the picker's route and waits for the photo
 * list's adapter. It then clicks the row keyed by LocalFile of PHOTO. Afterwards it asserts on the
 * preview's pixels and on the width of the cached copy.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.clickRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesRoute
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Select photo: the picker, opened as the story effects open it (StoriesRoute.OpenSelectPhoto, photos and
 * videos, on to the story maker), lists the device's photos from the media store; a tap shows the photo and keeps
 * a copy for the story.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectPhotoTest {

    @Test
    fun pickedPhotoIsShownAndKeptForTheStory() {
        // 40 × 30 = 1200 pixels, each Color.BLUE; the bytes are kept as an array so every stream
        // handed out starts at the beginning.
        val photo = ByteArrayOutputStream().also {
            Bitmap.createBitmap(IntArray(40 * 30) { Color.BLUE }, 40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The instance is not kept: the test reads the photo but never inspects saved.
        DeviceMediaStore { photo.inputStream() }

        inCatalog(unlocked = {}) { activity ->
            activity.navController.navigate(
                StoriesRoute.OpenSelectPhoto(R.id.openStoryMaker, bundleOf("storyEffectId" to "neon_frame"), MediaKind.Media.ordinal)
            )
            // Re-looks up the fragment on each call, since it is absent until navigation
            // completes.
            val picker = { findFragment<SelectPhotoFragment>(activity)?.view }
            awaitUntil(activity) { picker()?.findViewById<RecyclerView>(R.id.rvPhotos)?.adapter != null }
            // The row is matched by the files-table uri, the same uri the fake resolver serves the
            // PNG bytes under.
            clickRow(activity, picker()!!.findViewById(R.id.rvPhotos), LocalFile(DeviceMediaStore.PHOTO)) { it.itemView.performClick() }

            val preview = { picker()!!.findViewById<ImageView>(R.id.ivPhotoPreview).drawable as? BitmapDrawable }
            awaitUntil(activity) { preview() != null }
            // (20, 15) is the centre of the 40 by 30 bitmap; since every pixel is blue, this
            // checks that the decoded photo is shown.
            assertEquals(Color.BLUE, preview()!!.bitmap.getPixel(20, 15))
            // The copy the story maker gets (imagePath on Next).
            assertEquals(40, BitmapFactory.decodeFile(File(activity.cacheDir, "picked_photo.jpg").path).width)
        }
    }

}
