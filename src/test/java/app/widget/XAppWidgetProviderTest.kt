package app.widget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import app.state.Catalog
import app.widget.contract.WidgetRepository
import app.widget.data.WidgetFilterStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.PanelItemType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.RingImageItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XPanelParams
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XWidgetDataDTO
import app.widgets.data.XAppWidgetBinder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver.DailyReceiver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver.HourlyReceiver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver.StateChangeReceiver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver.TickReceiver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider.SmallXAppWidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import widget.WidgetSize
import widget.WidgetType

/** The X widgets (clock, weather, xpanel) placed on the home screen and the receivers that keep them current. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class XAppWidgetProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    private val appWidgetId = 11

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun clockBitmap() =
        (shadowOf(manager).getViewFor(appWidgetId)?.findViewById<ImageView>(R.id.iv_clock)?.drawable as? BitmapDrawable)?.bitmap

    /**
     * As the widget preview pins a digital clock (the gallery seeded as the app's start does, its pending pin saved)
     * and the launcher places it: a new widget id of the small provider and its APPWIDGET_UPDATE broadcast.
     */
    private fun placeDigitalClock() {
        val koin = GlobalContext.get()
        val provider = ComponentName(app, SmallXAppWidgetProvider::class.java)
        runBlocking(Dispatchers.IO) {
            // The gallery's classic digital clock, stored as the app's start seeds it from assets/digitalclock (on this
            // host AssetManager.list names nested files, not the pack folders, so the seed finds no pack).
            val info = app.assets.open("digitalclock/classic/info.json").bufferedReader().readText()
            koin.get<WidgetFilterStore>().updateFilterState(listOf(
                XWidgetDataDTO("digitalclock/classic", "Classic", "DigitalClock", 0, "/android_asset/digitalclock/classic", 0, info, "white", "minimal"),
            ))
            koin.get<Catalog>().refresh() // the app's start stores the keyboard's fonts (the clock's typeface)
            val clock = koin.get<WidgetRepository>().getByType(WidgetType.DigitalClock).first()
            koin.get<XAppWidgetBinder>().savePending(WidgetSize.Small, clock.id, manager.getAppWidgetIds(provider).toList())
        }
        shadowOf(manager).bindAppWidgetId(appWidgetId, provider)
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)),
        )
        waitFor { clockBitmap() != null }
    }

    @Test
    fun placedDigitalClockWidgetDrawsTheTime() {
        placeDigitalClock()
        val clock = clockBitmap()
        assertNotNull(clock)
        assertTrue(clock!!.width > 0 && clock.height > 0)
    }

    /** A clock or time zone change sets the tick, hourly and daily alarms that keep placed widgets current. */
    @Test
    fun timeChangeSetsTheWidgetUpdateAlarms() {
        placeDigitalClock()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.toList().forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }

        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))

        val receivers = listOf(TickReceiver::class.java, HourlyReceiver::class.java, DailyReceiver::class.java).map { it.name }
        fun targets() = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.component?.className }.toSet()
        waitFor { targets().containsAll(receivers) }
        assertEquals(receivers.toSet(), targets())
        assertTrue(alarms.scheduledAlarms.all { it.triggerAtTime > System.currentTimeMillis() })
    }

    /** A power change refreshes the placed panels; the receiver holds its broadcast open until the X providers are sent their update. */
    @Test
    fun powerChangeHoldsItsBroadcastUntilTheXWidgetsAreUpdated() {
        val power = Intent(Intent.ACTION_POWER_CONNECTED)
        val receiver = shadowOf(app).getReceiversForIntent(power).filterIsInstance<StateChangeReceiver>().single()
        app.sendBroadcast(power)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(receiver).wentAsync())
        val result = shadowOf(shadowOf(receiver).originalPendingResult).future
        waitFor { result.isDone }
        assertTrue(result.isDone)
        assertTrue(shadowOf(app).broadcastIntents.any { it.component?.className == WidgetSize.Large.providerClassName })
    }

    /** An xpanel's params, as the widget reads them: the disk-used item's images, a start value and a picture each. */
    @Test
    fun xPanelParamsReadTheDiskUsedItemsImages() {
        val params = XPanelParams.fromJson("""{"type":"xpanel","background":"bg","panel":{"items":[{"frame":{"x":0,"y":0,"width":90,"height":90},
            "type":{"diskUsedSpaceLevel":{"image":[{"fromValue":0.5,"image":"disk_half"}]}}}]}}""")
        val used = (params.panel.items.single().type as PanelItemType.DiskUsedSpaceLevelType).diskUsedSpaceLevel
        assertEquals(listOf(RingImageItem(0.5f, "disk_half")), used.image)
    }
}
