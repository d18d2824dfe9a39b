/*
 * Handles the broadcast that comes back after a launcher pins an icon widget. It first notifies
 * the pin observer and the callback with the widget id. When the id is valid, it decodes the icon
 * arguments from a JSON extra and stores a new IconWidget record through the content source. It
 * then asks IconWidgetProvider to redraw that one widget, doing both steps on a background
 * coroutine with the update broadcast sent only after syncEntry returns.
 */
package app.appwidget2

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.loader.ContentSource
import logging.AppLogger
import app.sdk.widget.OnWidgetPinnedObserver
import app.widget.model.IconWidget
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.appwidget.icon.IconWidgetProvider
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.Serializable
import java.util.UUID

class AppWidgetIconResultReceiver(val onReceiveCallback: (Int) -> Unit) : BroadcastReceiver(), KoinComponent {

    private val gson by inject<Gson>()
    private val contentSource by inject<ContentSource>()
    private val widgetRefresher by inject<OnWidgetPinnedObserver>()

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without extras is ignored entirely: neither the observer nor the callback
        // runs.
        val extras = intent.extras ?: return

        widgetRefresher.onReceive()

        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)

        // The callback runs before the id check, so it also receives -1 when no id was supplied.
        onReceiveCallback(appWidgetId)

        if (appWidgetId == -1) {
            AppLogger.d("[Global Fonts]app widget not pinned")
            return
        }

        val argumentJson: String? = extras.getString("APP_WIDGET_ICON_RESULT_RECEIVER_EXTRA")
        // The arguments arrive as JSON under this key and are mapped field by field onto
        // AppWidgetIconArguments.
        val arguments = gson.fromJson(argumentJson, AppWidgetIconArguments::class.java)

        // A fresh scope is created for each broadcast, so the work is not tied to onReceive
        // returning.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            // Each stored record gets a new random UUID, so a repeated broadcast for the same
            // widget id produces a distinct entry.
            val iconWidget = IconWidget(
                appWidgetId = appWidgetId,
                id = UUID.randomUUID().toString(),
                startPackage = arguments.packageName,
                imagePath = arguments.iconPath,
                description = arguments.description
            )

            contentSource.syncEntry(iconWidget)

            // Only the single pinned id is listed, so the provider refreshes just that widget.
            val updatedIntent =
                Intent(context, IconWidgetProvider::class.java).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

                    putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        intArrayOf(appWidgetId)
                    )

                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

            context.sendBroadcast(updatedIntent)
        }
    }

    data class AppWidgetIconArguments(
        val iconPath: String,
        val description: String,
        val packageName: String
    ) : Serializable
}
