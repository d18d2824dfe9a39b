/*
 * Runs the cartoon flow in a launched activity: a device media store is set to serve one generated
 * photo, an error pushed into the select screen's view model checks the failure toast, then the
 * Zombify style opens the photo picker, the photo is picked and Next pressed, and the result
 * screen's picture is checked pixel by pixel. Every check waits through awaitUntil first, since
 * navigation and image loading finish asynchronously. The select, picker and result screens are
 * read through lambdas, so each poll sees the fragment shown at that moment rather than one
 * captured before navigating.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.CartoonException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result.CartoonResultFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select.SelectToonifyFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select.SelectToonifyViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.clickRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.DeviceMediaStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.LocalFile
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.SelectPhotoFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.mediaPermissions
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/**
 * Cartoon: on the select screen a failed request tells the user; a style picked (Zombify) opens the photo
 * picker, and the device's photo picked there ends on the result screen with the cartoon the cartoon service (its
 * stand-in) makes of that photo in that style.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class CartoonResultTest {

    @Test
    fun styleAndPickedPhotoEndOnTheCartoon() {
        // A 64x64 picture of one flat colour, encoded as PNG in memory, gives a known input for
        // the pixel checked at the end; PNG is lossless, so the quality argument leaves the bytes
        // unchanged.
        val photo = ByteArrayOutputStream().also {
            Bitmap.createBitmap(IntArray(64 * 64) { Color.rgb(200, 40, 40) }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The lambda makes a new stream on each call, so every read of the photo starts from its
        // first byte.
        DeviceMediaStore { photo.inputStream() }

        inCatalog(unlocked = {}) { activity ->
            // The select screen, the photos' permissions held.
            shadowOf(activity.application).grantPermissions(*mediaPermissions)
            activity.navController.navigate(R.id.selectToonifyFragment)
            val select = { findFragment<SelectToonifyFragment>(activity) }
            awaitUntil(activity) { select()?.view != null }
            // Pushing an error into the view model's results plays a failed request; the next two
            // lines expect the toast and that the select screen stays.
            ViewModelProvider(select()!!)[SelectToonifyViewModel::class.java].results.value = Resource.error(CartoonException())
            assertEquals("Something went wrong. Please try again", ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.selectToonifyFragment, activity.navController.currentDestination?.id)

            // Zombify; the picker opens on the device's photos: ours, then Next.
            touch(select()!!.requireView().findViewById(R.id.lytZombify))
            val picker = { findFragment<SelectPhotoFragment>(activity)?.view }
            // The wait ends once the list has an adapter, so clickRow has rows to bind and click.
            awaitUntil(activity) { picker()?.findViewById<RecyclerView>(R.id.rvPhotos)?.adapter != null }
            // The row for the store's image is found and clicked through its bound item view, as a
            // user's tap would.
            clickRow(activity, picker()!!.findViewById(R.id.rvPhotos), LocalFile(DeviceMediaStore.IMAGE)) { it.itemView.performClick() }
            // A preview drawable shows the pick has reached the picker before Next is pressed.
            awaitUntil(activity) { picker()!!.findViewById<ImageView>(R.id.ivPhotoPreview).drawable != null }
            picker()!!.findViewById<View>(R.id.btnNext).performClick()

            // The safe cast yields null for any drawable that is not a bitmap, so the wait ends
            // only once a decoded picture is shown.
            val shown = { findFragment<CartoonResultFragment>(activity)?.view?.findViewById<ImageView>(R.id.ivResult)?.drawable as? BitmapDrawable }
            awaitUntil(activity) { shown() != null }
            assertEquals(R.id.cartoonResultFragment, activity.navController.currentDestination?.id)
            val cartoon = shown()!!.bitmap
            // A width of 64 matches the input; (32, 32) is the centre pixel of the 64x64 picture.
            assertEquals(64, cartoon.width)
            // Zombify's pale green of the red, four tones a channel.
            assertEquals(Color.rgb(85, 170, 0), cartoon.getPixel(32, 32))
        }
    }
}
