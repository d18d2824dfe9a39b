package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import app.appwidget2.AppWidgetIconResultReceiver
import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.CHROME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A pinned icon widget: the launcher's pin result is stored (the install screen's receiver), and the icon
 * widget's update draws the stored icon and label, the icon opening the chosen app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconWidgetProviderTest {

    @Test
    fun pinnedIconWidgetShowsItsIconAndOpensItsApp() {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        val appWidgetId = 21
        // The phone's package manager knows the app's own icon (Robolectric's knows none): no icon in its manifest
        // gives the default one.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.packageManager.defaultActivityIcon)
        shadowOf(app.packageManager).addActivityIfNotPresent(CHROME)
        shadowOf(app.packageManager).addIntentFilterForActivity(CHROME, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // As the icon install screen listens for the launcher's answer to its pin request.
        app.registerReceiver(AppWidgetIconResultReceiver {}, IntentFilter("icons pinned result"), Context.RECEIVER_NOT_EXPORTED)

        shadowOf(manager).bindAppWidgetId(appWidgetId, ComponentName(app, IconWidgetProvider::class.java))
        val icon = "/android_asset/digitalclock/classic/small/background.png"
        app.sendBroadcast(
            Intent("icons pinned result").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra(
                "APP_WIDGET_ICON_RESULT_RECEIVER_EXTRA",
                Gson().toJson(AppWidgetIconResultReceiver.AppWidgetIconArguments(icon, "Camera", CHROME.packageName)),
            ),
        )

        fun label() = shadowOf(manager).getViewFor(appWidgetId)?.findViewById<TextView>(R.id.text_label)?.text?.toString()
        awaitUntil { label() == "Camera" }
        assertEquals("Camera", label())
        val iconView = shadowOf(manager).getViewFor(appWidgetId)!!.findViewById<ImageView>(R.id.icon)
        assertNotNull((iconView.drawable as? BitmapDrawable)?.bitmap)
        iconView.performClick()
        assertEquals(CHROME, shadowOf(app).nextStartedActivity?.component)
    }
}
