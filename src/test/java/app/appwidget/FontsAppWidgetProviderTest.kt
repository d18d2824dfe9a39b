package app.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.loader.ExportRepository
import app.theme.widget.MelvoVik
import app.widget2.WidgetType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.SmallAppWidgetProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widget.WidgetSize

/** A placed font widget shows its stored quote when the launcher asks the provider to update it. */
@RunWith(RobolectricTestRunner::class)
class FontsAppWidgetProviderTest {

    @Test
    fun appWidgetUpdateBroadcastDrawsTheStoredQuoteIntoTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        val appWidgetId = 7
        runBlocking {
            GlobalContext.get().get<ExportRepository>().createEntry(
                MelvoVik("w1", "/nowhere/bg.png", appWidgetId, WidgetSize.Small, WidgetType.Quote, "Stay fancy", -65536, "Roboto"),
            )
        }
        val manager = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, SmallAppWidgetProvider::class.java)
        shadowOf(manager).bindAppWidgetId(appWidgetId, provider)
        // As Robolectric registers a manifest receiver (the provider waits in the manifest until the test
        // host starts Koin before it constructs receivers).
        app.registerReceiver(SmallAppWidgetProvider(), IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE), Context.RECEIVER_NOT_EXPORTED)

        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)),
        )

        var quote: TextView? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            quote = shadowOf(manager).getViewFor(appWidgetId)?.findViewById(R.id.tv_quote)
            if (quote?.text?.toString() == "Stay fancy") break
            Thread.sleep(50)
        }
        assertEquals("Stay fancy", quote?.text?.toString())
        assertEquals(-65536, quote?.currentTextColor)
    }
}
