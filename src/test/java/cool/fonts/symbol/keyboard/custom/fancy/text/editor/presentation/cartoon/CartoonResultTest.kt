package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result.CartoonResultArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result.CartoonResultFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select.SelectToonifyFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select.SelectToonifyViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.mediaPermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 12, cartoon: a style picked on the select screen (Zombify), the result screen, opened on its graph destination
 * with a photo's path, shows the cartoon the cartoon service (its stand-in) makes of that photo in that style.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartoonResultTest {

    @Test
    fun resultScreenShowsTheCartoonOfThePhoto() = inCatalog(unlocked = {}) { activity ->
        val photo = File(activity.cacheDir, "me.png")
        val pixels = IntArray(64 * 64) { Color.rgb(200, 40, 40) }
        photo.outputStream().use { Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The select screen: Zombify, the photos' permissions held.
        shadowOf(activity.application).grantPermissions(*mediaPermissions)
        activity.navController.navigate(R.id.selectToonifyFragment)
        val select = { findFragment<SelectToonifyFragment>(activity) }
        awaitUntil(activity) { select()?.view != null }
        select()!!.requireView().findViewById<View>(R.id.lytZombify).performClick()
        val request = ViewModelProvider(select()!!)[SelectToonifyViewModel::class.java].results
        awaitUntil(activity) { request.value is Resource.Success }

        activity.navController.navigate(R.id.cartoonResultFragment, CartoonResultArgs(photo.path).toBundle())

        val shown = { findFragment<CartoonResultFragment>(activity)?.view?.findViewById<ImageView>(R.id.ivResult)?.drawable as? BitmapDrawable }
        awaitUntil(activity) { shown() != null }
        val cartoon = shown()!!.bitmap
        assertEquals(64, cartoon.width)
        // Zombify's pale green of the red, four tones a channel.
        assertEquals(Color.rgb(85, 170, 0), cartoon.getPixel(32, 32))
    }
}
