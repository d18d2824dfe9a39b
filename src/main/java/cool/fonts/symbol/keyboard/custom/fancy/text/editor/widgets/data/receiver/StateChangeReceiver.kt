/*
 * Whenever it receives a broadcast, this receiver loads the XPanel widget records from AdConfig in
 * a background coroutine. For every WidgetSize entry, it sends an ACTION_APPWIDGET_UPDATE
 * broadcast to that size's provider class, carrying the ids of the records with that size. goAsync
 * keeps the broadcast alive past onReceive, and invokeOnCompletion releases it whether the
 * coroutine finished or threw.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.locale.ModuleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import repository.AdConfig
import widget.WidgetType
import widget.WidgetSize

class StateChangeReceiver : BroadcastReceiver(), KoinComponent {
    private val configLazy by lazy { get<ModuleProvider>() }
    private val repositoryLazy by lazy { get<AdConfig>() }
    /**
     * Building the scope here forces configLazy to resolve when the receiver is constructed. The
     * SupervisorJob keeps one failed launch from cancelling the scope.
     */
    private val scope = CoroutineScope(configLazy.getThemeRepository() + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.d("[Global Fonts][Widgets] onReceive ${intent.action}")
        val pendingResult = goAsync()

        scope.launch {
            val ids = repositoryLazy.loadWidgets(WidgetType.XPanel)

            WidgetSize.entries.forEach { size ->
                val appWidgetIds = ids.filter {
                    it.size == size.name
                }.map {
                    it.appWidgetId
                }

                // If no class with this name can be loaded, this throws, and any sizes not yet
                // handled are skipped.
                val provider = Class.forName(size.providerClassName)

                val intent = Intent(context, provider).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds.toIntArray())
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.sendBroadcast(intent)
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }
}
