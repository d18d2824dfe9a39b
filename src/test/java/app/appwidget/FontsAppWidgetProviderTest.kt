package app.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import app.loader.ExportRepository
import app.state.Catalog
import app.theme.widget.MelvoVik
import app.widget2.WidgetType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.SmallAppWidgetProvider
import kotlin.math.ceil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import widget.WidgetSize

/** A placed font widget shows its stored quote, in its colour and font, when the launcher asks the provider to update it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontsAppWidgetProviderTest {

    @Test
    fun appWidgetUpdateBroadcastDrawsTheStoredQuoteInItsFontIntoTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        val appWidgetId = 7
        runBlocking {
            // The fonts catalog as the app's start fills it from its bundled fonts.
            GlobalContext.get().get<Catalog>().refresh()
            GlobalContext.get().get<ExportRepository>().createEntry(
                MelvoVik("w1", "/nowhere/bg.png", appWidgetId, WidgetSize.Small, WidgetType.Quote, "Stay fancy", -65536, "Passion"),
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
        var drawn: Bitmap? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = shadowOf(manager).getViewFor(appWidgetId)
            quote = view?.findViewById(R.id.tv_quote)
            drawn = (view?.findViewById<ImageView>(R.id.iv_quote)?.drawable as? BitmapDrawable)?.bitmap
            if (quote?.text?.toString() == "Stay fancy" && drawn != null) break
            Thread.sleep(50)
        }
        assertEquals("Stay fancy", quote?.text?.toString())
        assertEquals(-65536, quote?.currentTextColor)
        // The quote shows as drawn in the stored font (Passion, one of the bundled fonts), in its colour.
        fun width(typeface: Typeface) = ceil(Paint().apply {
            this.typeface = typeface
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, app.resources.displayMetrics)
        }.measureText("Stay fancy")).toInt()
        assertEquals(width(Typeface.createFromAsset(app.assets, "fonts/Passion.ttf")), drawn!!.width)
        assertNotEquals(width(Typeface.DEFAULT), drawn.width)
        assertTrue((0 until drawn.width).any { x -> (0 until drawn.height).any { y -> drawn.getPixel(x, y) == -65536 } })
    }
}
