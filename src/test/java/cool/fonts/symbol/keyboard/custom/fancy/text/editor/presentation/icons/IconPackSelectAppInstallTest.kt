package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconPacksTabFragment
import app.widget.iconpack.IconPackUi
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon.IconWidgetProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.CHROME
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralvalia.RalvaLiaAdapter

/**
 * The catalog's icon packs open "Line Icons"; its Camera icon has no app on the phone, so the user picks
 * one on the select-app screen (Chrome), comes back with it set on the row, and Install pins the Camera icon for
 * Chrome on the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class IconPackSelectAppInstallTest {

    @Test
    fun pickedAppGetsThePacksIconPinned() {
        val app = RuntimeEnvironment.getApplication()
        inCatalog({ it.setInappItemPurchased(itemId = "line_icons", inappType = PremiumProduct.Icons) }) { activity ->
            awaitUntil(activity) { activity.findViewById<android.view.View>(R.id.buttonIcons) != null }
            activity.findViewById<android.view.View>(R.id.buttonIcons)!!.performClick()

            // The pack's card in the icon packs tab.
            awaitUntil(activity) { packCard(activity) != null }
            val packs = findFragment<IconPacksTabFragment>(activity)!!.binding.recyclerView
            touch(shownRow(activity, packs, (packs.adapter as ListAdapter<*, *>).currentList[packCard(activity)!!]).itemView)
            awaitUntil(activity) { activity.navController.currentDestination?.id == R.id.obleNexSetupFragment }

            // The Camera icon has no app: its app card opens the select-app screen, where Chrome is picked.
            var setup = findFragment<ObleNexSetupFragment>(activity)
            awaitUntil(activity) { setup?.installViewModel?.stateFlow?.value?.items.orEmpty().any { it.analyticsName == "Camera" } }
            val camera = setup!!.installViewModel.stateFlow.value.items.indexOfFirst { it.analyticsName == "Camera" }
            assertEquals(null, setup.installViewModel.stateFlow.value.items[camera].appInfo)
            touch((shownRow(activity, setup.binding.iconsList, setup.installViewModel.stateFlow.value.items[camera]) as RalvaLiaAdapter.RalvaLiaViewHolder).binding.iconAppCard)
            awaitUntil(activity) { findFragment<IconCoverSelectAppFragment>(activity)?.viewModel?.uiState?.value?.items.orEmpty().isNotEmpty() }
            val select = findFragment<IconCoverSelectAppFragment>(activity)!!
            val chrome = select.viewModel.uiState.value.items.indexOfFirst { it.appInfoModel.packageName == CHROME.packageName }
            touch(shownRow(activity, select.binding.appsList, select.viewModel.uiState.value.items[chrome]).itemView)

            awaitUntil(activity) {
                setup = findFragment<ObleNexSetupFragment>(activity)
                setup?.installViewModel?.stateFlow?.value?.items.orEmpty().any { it.analyticsName == "Camera" && it.appInfo != null }
            }
            val items = setup!!.installViewModel.stateFlow.value.items
            println("pack icons: ${items.map { "${it.analyticsName}->${it.appInfo?.packageName} unlocked=${it.isUnlocked}" }}")
            val row = items.indexOfFirst { it.analyticsName == "Camera" }
            assertEquals(CHROME.packageName, items[row].appInfo?.packageName)
            touch((shownRow(activity, setup!!.binding.iconsList, items[row]) as RalvaLiaAdapter.RalvaLiaViewHolder).binding.btnInstall)

            // The launcher pinned an icon widget, and the app was told which icon for which app.
            val iconWidget = ComponentName(app, IconWidgetProvider::class.java)
            awaitUntil(activity) { AppWidgetManager.getInstance(app).getAppWidgetIds(iconWidget).isNotEmpty() }
            assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(iconWidget).size)
            val pinned = shadowOf(app).broadcastIntents.last { it.action == "icons pinned result" }
            val arguments = pinned.getStringExtra("APP_WIDGET_ICON_RESULT_RECEIVER_EXTRA").orEmpty()
            assertTrue(arguments, "line_icons/camera.png" in arguments && CHROME.packageName in arguments)
        }
    }
}

internal fun packCard(activity: MainActivity): Int? {
    val adapter = findFragment<IconPacksTabFragment>(activity)?.binding?.recyclerView?.adapter as? ListAdapter<*, *> ?: return null
    return adapter.currentList.indexOfFirst { it is IconPackUi && !it.isSkeleton && it.id == "line_icons" }.takeIf { it >= 0 }
}

/** The row of [item] as the list's adapter builds and binds it, once its list holds the item, then [click]. */
internal fun clickRow(activity: MainActivity, list: RecyclerView, item: Any?, click: (RecyclerView.ViewHolder) -> Unit) {
    @Suppress("UNCHECKED_CAST") val adapter = list.adapter as ListAdapter<Any?, RecyclerView.ViewHolder>
    awaitUntil(activity) { item in adapter.currentList }
    val position = adapter.currentList.indexOf(item)
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    click(holder)
}

/** The row of [item] as [list] lays it out on the screen (scrolled to it), once the list holds the item. */
internal fun shownRow(activity: FragmentActivity, list: RecyclerView, item: Any?): RecyclerView.ViewHolder {
    val adapter = list.adapter as ListAdapter<*, *>
    awaitUntil(activity) { item in adapter.currentList }
    val position = adapter.currentList.indexOf(item)
    list.scrollToPosition(position)
    awaitUntil(activity) { list.findViewHolderForAdapterPosition(position)?.itemView?.isShown == true }
    return list.findViewHolderForAdapterPosition(position)!!
}
