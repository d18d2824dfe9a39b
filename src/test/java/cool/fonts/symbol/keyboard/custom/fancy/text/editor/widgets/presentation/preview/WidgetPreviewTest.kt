package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.state.ScreenController
import app.widget.preview.WidgetPreviewFragment
import app.widgets.WidgetsTabFragment
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.receiver.HostKeyStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.shownRow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview.installresult.WidgetInstallResultFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider.SmallXAppWidgetProvider
import items.WidgetItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Catalog -> Widgets: a touch on a widget opens its preview sheet (the small, medium and large previews). The locked
 * classic digital clock unlocks for the widgets' price in coins; its Install pins the small widget, and the widgets tab
 * opens the install result once the pin arrives: the widget's picture, Done goes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pinned clock draws its time into a bitmap
class WidgetPreviewTest {

    @Test
    fun lockedWidgetUnlocksWithCoinsAndItsInstallPinsTheWidgetAndShowsTheResult() {
        HostKeyStore.install() // the coin balance is kept encrypted under the keystore's key
        inCatalog({}) { activity ->
            val coins = GlobalContext.get().get<ScreenController>()
            val price = runBlocking { coins.getWidgetsCoinsValue().also { coins.updateCoinsBalance(500) } }
            val sheet = openPreview(activity, "digitalclock/classic")
            awaitUntil(activity) { sheet()?.viewModel?.state?.value?.hasGetContentButtons == true }
            // The coins card shows the widgets' price; its touch spends it and Install takes the unlock cards' place.
            awaitUntil(activity) { sheet()!!.binding.unlockWithCoinsCardText.text.toString() == price.toString() }
            assertEquals(price.toString(), sheet()!!.binding.unlockWithCoinsCardText.text.toString())
            touch(sheet()!!.binding.unlockWithCoinsCard)
            awaitUntil(activity) { sheet()!!.binding.installCard.isVisible }
            assertEquals(500 - price, coins.getBalanceFlow().value)

            // Install pins the page shown (small).
            val smallPreview = sheet()!!.viewModel.state.value.items[0].previewPath
            touch(sheet()!!.binding.installCard)
            val small = ComponentName(activity, SmallXAppWidgetProvider::class.java)
            awaitUntil(activity) { AppWidgetManager.getInstance(activity).getAppWidgetIds(small).isNotEmpty() }
            assertEquals(1, AppWidgetManager.getInstance(activity).getAppWidgetIds(small).size)

            // The widgets tab opens the install result by itself once the widget is pinned: the pinned preview, and Done.
            val result = { findFragment<WidgetInstallResultFragment>(activity)?.view }
            awaitUntil(activity) { result()?.findViewById<ImageView>(R.id.ivInstalledPreview)?.drawable != null }
            assertEquals(smallPreview, findFragment<WidgetInstallResultFragment>(activity)?.arguments?.getString("path"))
            touch(result()!!.findViewById<View>(R.id.tvButtonClose))
            awaitUntil(activity) { activity.navController.currentDestination?.id == R.id.mainTabsContainerFragment }
            assertEquals(R.id.mainTabsContainerFragment, activity.navController.currentDestination?.id)
        }
    }
}

/**
 * A weather widget's Install asks for location (the device's location is on): coarse, then background; once the user
 * allows both, the widget is pinned and the install result opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WidgetPreviewWeatherTest {

    @Test
    fun weatherWidgetsInstallAsksForLocationAndPinsOnceAllowed() = inCatalog({ it.setInappItemPurchased(itemId = "Classic", inappType = PremiumProduct.XWidget) }) { activity ->
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val sheet = openPreview(activity, "weather/classic")
        awaitUntil(activity) { sheet()?.viewModel?.state?.value?.hasActionButton == true }
        val preview = sheet()!!.viewModel.state.value.items[0].previewPath
        touch(sheet()!!.binding.installCard)
        allow(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        allow(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        val small = ComponentName(activity, SmallXAppWidgetProvider::class.java)
        awaitUntil(activity) { AppWidgetManager.getInstance(activity).getAppWidgetIds(small).isNotEmpty() }
        awaitUntil(activity) { findFragment<WidgetInstallResultFragment>(activity) != null }
        assertEquals(preview, findFragment<WidgetInstallResultFragment>(activity)?.arguments?.getString("path"))
    }
}

/** The app asks for [permission] alone; the user allows it, and the answer comes back as the system gives it. */
internal fun allow(activity: MainActivity, permission: String) {
    awaitUntil(activity) { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(permission) }
    val request = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity.application).grantPermissions(permission)
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED)))
}

/** Widgets tab, then a touch on the row of the widget [id] (scrolled into view); gives the preview sheet. */
private fun openPreview(activity: MainActivity, id: String): () -> WidgetPreviewFragment? {
    awaitUntil(activity) { activity.findViewById<View>(R.id.buttonWidgets) != null }
    touch(activity.findViewById(R.id.buttonWidgets))
    val list = { findFragment<WidgetsTabFragment>(activity)?.view?.findViewById<RecyclerView>(R.id.widgetsList) }
    val widget = { (list()?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().firstOrNull { it is WidgetItem && it.id == id } }
    awaitUntil(activity) { widget() != null }
    touch(shownRow(activity, list()!!, widget()).itemView)
    return { findFragment<WidgetPreviewFragment>(activity) }
}
