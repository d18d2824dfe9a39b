/*
 * Drives Neon City's theme setup through its widgets tab to pin the quote widget, then checks
 * which widget provider received the pin. Views are looked up through lambdas that re-read
 * fragments, adapters and view holders on each call, because the pager and the sheet build them
 * only after clicks and idling. Each touch first waits for its target to be shown. The result is
 * read from AppWidgetManager, where each size has its own provider.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.widget5.ThemeSetupWidgetsTabFragment
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.MediumAppWidgetProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.SmallAppWidgetProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.size.MelvoVikSizeSelectBottomSheetDialog
import melvovik.MelvoVikInstallAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * In Neon City's setup the widgets section pins the theme's widget in the size picked in the size sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ThemeSetupWidgetsTest {

    @Test
    fun widgetsSectionPinsTheWidgetInThePickedSize() = inNeonCitySetup({ it.setInappItemPurchased(itemId = "neon_city/quote", inappType = PremiumProduct.MelvoVik) }) { activity ->
        findFragment<ThemeSetupFragment>(activity)!!.binding.toggleButtonGroup.findViewById<View>(R.id.buttonWidgets).performClick()
        val list = { findFragment<ThemeSetupWidgetsTabFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.widgetsList) }
        // indexOfFirst gives -1 until the adapter lists an installed "quote" item; the wait below
        // checks row() >= 0 before asking for its view holder.
        val row = { (list()?.adapter as? MelvoVikInstallAdapter)?.currentList.orEmpty().indexOfFirst { it.name == "quote" && it.isInstalled } }
        val install = { (list()?.findViewHolderForAdapterPosition(row()) as? MelvoVikInstallAdapter.InstallViewHolder)?.binding?.installCard }
        // The section pager scrolls to the widgets page.
        awaitUntil(activity) { row() >= 0 && install()?.getGlobalVisibleRect(Rect()) == true }
        touch(install()!!)

        // The size sheet pages through the widget's sizes (small, medium); the user turns to medium and installs it.
        val sheet = { findFragment<MelvoVikSizeSelectBottomSheetDialog>(activity) }
        // Two entries mean the sheet's size adapter holds both sizes, so page 1 exists before the
        // pager is moved to it.
        awaitUntil(activity) { sheet()?.widgetSizeAdapter?.currentList.orEmpty().size == 2 }
        // Passing false skips the smooth scroll, so the medium page is already current when the
        // install card is touched.
        sheet()!!.binding.widgetPreviewViewPager.setCurrentItem(1, false)
        touch(sheet()!!.binding.installCard)

        val widgets = AppWidgetManager.getInstance(activity)
        val medium = ComponentName(activity, MediumAppWidgetProvider::class.java)
        awaitUntil(activity) { widgets.getAppWidgetIds(medium).isNotEmpty() }
        // Exactly one medium id and no small ones show that the pin followed the page chosen in
        // the sheet rather than the first size.
        assertEquals(1, widgets.getAppWidgetIds(medium).size)
        assertEquals(0, widgets.getAppWidgetIds(ComponentName(activity, SmallAppWidgetProvider::class.java)).size)
    }
}
