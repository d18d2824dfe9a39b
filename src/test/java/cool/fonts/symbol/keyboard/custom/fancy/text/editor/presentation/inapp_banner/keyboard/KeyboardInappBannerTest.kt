package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.keyboard

import android.view.View
import androidx.core.os.bundleOf
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.idleMainLooper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startAndShow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The purchase banner of a locked item, opened by the app's global action openKeyboardInappBanner as the
 * fonts screen opens it: it offers a buy button only for a product the store knows, so with no Play store
 * it offers none, and its close button takes the user back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class KeyboardInappBannerTest {

    @Test
    fun withNoStoreTheBannerOffersNoPurchaseAndCloses() {
        startAndShow(File.createTempFile("inapp", ".png").path) { activity, origin ->
            val nav = activity.navController
            nav.navigate(R.id.openKeyboardInappBanner, bundleOf("itemId" to "Alex", "inappType" to InAppType.Font.name))
            for (i in 0 until 30) {
                idleMainLooper()
                if (activity.findViewById<View>(R.id.progress)?.visibility == View.GONE) break
                Thread.sleep(100)
            }
            assertEquals(R.id.keyboardInappBannerFragment, nav.currentDestination?.id)
            // The prices were asked of the billing and the answer came: no product is known.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
            assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.itemButton).visibility)
            assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.contentButton).visibility)

            touch(activity.findViewById<View>(R.id.closeButton))
            assertEquals(origin?.id, nav.currentDestination?.id)
        }
    }
}
