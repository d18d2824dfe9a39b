/*
 * Redraws every stored weather and analog clock widget when a broadcast arrives. The two widget
 * lists from AdConfig are merged. Then one ACTION_APPWIDGET_UPDATE per WidgetSize goes to that
 * size's provider class, carrying the ids of the widgets of that size.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.locale.ModuleProvider
import app.serializers.AppWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import widget.WidgetSize
import widget.WidgetType
import repository.AdConfig

class LocaleChangeReceiver : BroadcastReceiver(), KoinComponent {
    private val moduleProvider by inject<ModuleProvider>()

    private val adConfig by inject<AdConfig>()

    private val scope = CoroutineScope(moduleProvider.getThemeRepository() + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.debug("[Global Fonts][Widgets] onReceive ${intent.action}")
        // goAsync keeps the broadcast alive after onReceive returns. invokeOnCompletion calls
        // finish when the coroutine ends, whether it completed or failed.
        val pendingResult = goAsync()
        scope.launch {
            val weathers =
                adConfig.loadWidgets(analogType = WidgetType.Weather)
            val analogs = adConfig.loadWidgets(analogType = WidgetType.AnalogClock)

            val widgets = mutableListOf<AppWidget>().apply {
                addAll(weathers)
                addAll(analogs)
            }
            // Weather and analog widgets of the same size go to one provider in a single
            // broadcast. A size with no widgets still gets an empty id array.
            WidgetSize.entries.forEach { widgetSize ->
                val filtered = widgets.filter { it.size == widgetSize.name }
                val widgetIds = filtered.map { it.appWidgetId }.toIntArray()
                val intent = Intent(
                    context,
                    Class.forName(widgetSize.providerClassName)
                ).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.sendBroadcast(intent)
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }
}
