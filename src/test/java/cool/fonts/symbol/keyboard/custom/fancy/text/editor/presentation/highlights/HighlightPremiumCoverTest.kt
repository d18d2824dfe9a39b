/*
 * Opens the highlight selector directly through its stories route, as the gallery would, with
 * Travel and its Plane highlight. It then touches the premium cover and checks that navigation
 * goes to the purchase banner instead of choosing the cover.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights

import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.HighlightSelectorFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesRoute
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The highlight selector: a premium cover not bought is not chosen; its purchase banner opens instead. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HighlightPremiumCoverTest {

    @Test
    fun premiumCoverNotBoughtOpensItsPurchase() = inCatalog(unlocked = {}) { activity ->
        activity.navController.navigate(StoriesRoute.actionOpenStories("travel", "plane"))
        // A lambda, so each check reads the selector's current list; the fragment's view is absent
        // until navigation settles.
        val covers = { findFragment<HighlightSelectorFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.rvHighlights) }
        // Waiting for three items also makes sure the holder at position 2 is bound before it is
        // touched.
        awaitUntil(activity) { covers()?.adapter?.itemCount == 3 }

        // Mountain, the third cover, is premium.
        touch(covers()!!.findViewHolderForAdapterPosition(2)!!.itemView)
        awaitUntil(activity) { activity.navController.currentDestination?.id == R.id.keyboardInappBannerFragment }
        // The banner receives the cover's id as its itemId argument.
        assertEquals("mountain", activity.navController.currentBackStackEntry?.arguments?.getString("itemId"))
    }
}
