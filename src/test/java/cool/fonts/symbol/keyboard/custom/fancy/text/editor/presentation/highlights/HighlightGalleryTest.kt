/*
 * Drives the highlight gallery in the catalog activity and checks both outcomes of tapping a
 * cover. cover finds a card by walking the gallery's rvHighlight view tree through names, tap
 * touches that card, and chosen reads the names shown in the selector's rvDownload row. The locked
 * cover is tried first and its banner is popped; only then is the free cover tapped. Every lookup
 * is run again after each navigation instead of holding views across screens.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.gallery.HighlightGalleryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.HighlightSelectorFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Highlights: the gallery at its nav_graph_stories destination shows the CMS's Travel category with its covers;
 * a free cover tapped opens the selector on that category with the cover chosen, a premium one not bought its purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HighlightGalleryTest {

    @Test
    fun coverTappedOpensTheSelectorWithItChosenALockedOneItsPurchase() = inCatalog(unlocked = {}) { activity ->
        activity.navController.navigate(R.id.nav_graph_stories)
        activity.navController.navigate(R.id.highlightGalleryFragment)
        // cover stays null until the list has bound a card whose tvName reads Beach.
        awaitUntil(activity) { cover(activity, "Beach") != null }
        // Three parents up from the card is the category row, so a change in the item layouts'
        // nesting breaks this cast.
        val row = cover(activity, "Beach")!!.parent.parent.parent as ViewGroup
        assertEquals("Travel", row.children.filterIsInstance<TextView>().first().text.toString())

        tap(activity, "Mountain")
        awaitUntil(activity) { activity.navController.currentDestination?.id == R.id.keyboardInappBannerFragment }
        // The banner is keyed by the item id, in lowercase, not by the name the card shows.
        assertEquals("mountain", activity.navController.currentBackStackEntry?.arguments?.getString("itemId"))
        activity.navController.popBackStack()

        // After the pop the gallery's views are bound again, so the card is looked up afresh.
        awaitUntil(activity) { cover(activity, "Beach") != null }
        tap(activity, "Beach")
        // chosen is null until the selector's view exists; a list of Beach alone shows that the
        // tapped cover is the only one chosen.
        awaitUntil(activity) { chosen(activity) == listOf("Beach") }
        assertEquals(R.id.highlightSelectorFragment, activity.navController.currentDestination?.id)
        assertEquals(3, findFragment<HighlightSelectorFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvHighlights).adapter?.itemCount)
    }

    private fun tap(activity: FragmentActivity, name: String) = touch(cover(activity, name)!!)

    /** The gallery's cover card named [name] (the item_highlight_cover root its holder listens on). */
    private fun cover(activity: FragmentActivity, name: String): View? =
        findFragment<HighlightGalleryFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.rvHighlight)?.let { names(it, name) }

    /** The selector's chosen covers (its rvDownload row), by name. */
    private fun chosen(activity: FragmentActivity): List<String>? =
        findFragment<HighlightSelectorFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.rvDownload)
            ?.children?.map { it.findViewById<TextView>(R.id.tvName).text.toString() }?.toList()

    /**
     * Depth-first search that returns the parent of the first tvName TextView whose text equals
     * name, for example the card around the label Beach, or null when nothing matches.
     */
    private fun names(view: View, name: String): View? = when {
        view.id == R.id.tvName && (view as TextView).text == name -> view.parent as View
        view is ViewGroup -> view.children.firstNotNullOfOrNull { names(it, name) }
        else -> null
    }
}
