package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.widget.preview.WidgetPreviewFragment
import app.widgets.WidgetsTabFragment
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.shownRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.TabsDestinations
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview.installresult.WidgetInstallResultFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider.SmallXAppWidgetProvider
import items.WidgetItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Catalog -> Widgets: a touch on the classic digital clock opens its preview sheet (the small, medium and large
 * previews), whose Install pins the small widget; the install result screen shows the widget's picture, Done goes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pinned clock draws its time into a bitmap
class WidgetPreviewTest {

    @Test
    fun widgetRowOpensItsPreviewWhoseInstallPinsTheWidgetAndShowsTheResult() = inCatalog({ it.setInappItemPurchased(itemId = "Classic", inappType = PremiumProduct.XWidget) }) { activity ->
        awaitUntil(activity) { activity.findViewById<View>(R.id.buttonWidgets) != null }
        touch(activity.findViewById(R.id.buttonWidgets))
        val list = { findFragment<WidgetsTabFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.widgetsList) }
        val clock = { (list()?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().firstOrNull { it is WidgetItem && it.id == "digitalclock/classic" } }
        awaitUntil(activity) { clock() != null }
        touch(shownRow(activity, list()!!, clock()).itemView) // the user scrolls the clock's row into view

        // The sheet's pager shows the small, medium and large previews; Install pins the page shown (small).
        val sheet = { findFragment<WidgetPreviewFragment>(activity) }
        awaitUntil(activity) { sheet()?.viewModel?.state?.value?.hasActionButton == true }
        val smallPreview = sheet()!!.viewModel.state.value.items[0].previewPath
        touch(sheet()!!.binding.installCard)
        val small = ComponentName(activity, SmallXAppWidgetProvider::class.java)
        awaitUntil(activity) { AppWidgetManager.getInstance(activity).getAppWidgetIds(small).isNotEmpty() }
        assertEquals(1, AppWidgetManager.getInstance(activity).getAppWidgetIds(small).size)

        // The install result, as the widgets tab opens it once the widget is pinned: the pinned preview, and Done.
        activity.navController.navigate(TabsDestinations.OpenWidgetInstallResult(smallPreview))
        val result = { findFragment<WidgetInstallResultFragment>(activity)?.view }
        awaitUntil(activity) { result()?.findViewById<ImageView>(R.id.ivInstalledPreview)?.drawable != null }
        assertNotNull(result()!!.findViewById<ImageView>(R.id.ivInstalledPreview).drawable)
        touch(result()!!.findViewById<View>(R.id.tvButtonClose))
        awaitUntil(activity) { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
        assertEquals(R.id.mainTabsContainerFragment, activity.navController.currentDestination?.id)
    }
}
