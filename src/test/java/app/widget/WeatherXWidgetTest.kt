package app.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.state.Catalog
import app.widget.contract.WidgetRepository
import app.widget.data.WidgetFilterStore
import app.widgets.data.XAppWidgetBinder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XWidgetDataDTO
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
import weather.CurrentWeatherData
import weather.Units
import weather.WeatherApi
import weather.WeatherStandInServer
import widget.WidgetSize
import widget.WidgetType

/**
 * A placed weather X widget draws the weather the server (the stand-in) gives for the phone's location, in its
 * background picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeatherXWidgetTest {

    private fun View.bitmapOf(id: Int): Bitmap? = (findViewById<ImageView>(id)?.drawable as? BitmapDrawable)?.bitmap

    @Test
    fun placedWeatherWidgetDrawsTheServedWeather() {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        val koin = GlobalContext.get()
        val appWidgetId = 31
        val provider = ComponentName(app, SmallXAppWidgetProvider::class.java)
        // Android delivers an explicit broadcast to the component it names only; Robolectric to every receiver whose
        // filter has the action, so each widget provider would draw this widget (in its size): keep only its own.
        shadowOf(app).registeredReceivers
            .filter { it.intentFilter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE) && it.broadcastReceiver.javaClass.name != provider.className }
            .forEach { app.unregisterReceiver(it.broadcastReceiver) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val server = WeatherStandInServer.start()
        try {
            val api = koin.get<WeatherApi>()
            runBlocking(Dispatchers.IO) {
                // An earlier hourly refresh asked for the phone's location. This host has no Play services, so the fused
                // location fails and the app's fallback (WeatherApi.onLocationFailed) repeats these coordinates.
                api.requestCurrent(25.0, 10.0)
                // As the widget preview pins the gallery's classic weather widget (seeded as in XAppWidgetProviderTest).
                val info = app.assets.open("weather/classic/info.json").bufferedReader().readText()
                koin.get<WidgetFilterStore>().updateFilterState(listOf(
                    XWidgetDataDTO("weather/classic", "Classic", "Weather", 0, "/android_asset/weather/classic", 0, info, "white", "minimal"),
                ))
                koin.get<Catalog>().refresh()
                val weather = koin.get<WidgetRepository>().getByType(WidgetType.Weather).first()
                koin.get<XAppWidgetBinder>().savePending(WidgetSize.Small, weather.id, manager.getAppWidgetIds(provider).toList())
            }
            // The stand-in's reading at 25°N, 10°E: 15°C, clear; the US locale asks for imperial units.
            assertEquals(CurrentWeatherData("59", "Clear", "01d", Units.IMPERIAL), api.currentWeatherState.value)

            shadowOf(manager).bindAppWidgetId(appWidgetId, provider)
            app.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)),
            )

            // The same widget drawn by the app for this weather (the text is a bitmap in the widget's font).
            val weather = runBlocking { koin.get<WidgetRepository>().getByType(WidgetType.Weather).first() }
            val expected = runBlocking {
                koin.get<RemoteViewsRouter>().buildRemoteViews(WidgetSize.Small, weather, appWidgetId).remoteViews
            }.apply(app, null).bitmapOf(R.id.iv_weather)!!
            fun drawn() = shadowOf(manager).getViewFor(appWidgetId)
            awaitUntil { drawn()?.bitmapOf(R.id.iv_weather)?.sameAs(expected) == true }
            assertTrue(drawn()!!.bitmapOf(R.id.iv_weather)!!.sameAs(expected))
            assertNotNull(drawn()!!.bitmapOf(R.id.iv_background))
        } finally {
            server.stop(0)
        }
    }
}
