package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.SupervisorJob
import app.loader.ContentSource
import app.loader.ExportRepository
import app.locale.ModuleProvider
import logging.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UpdateReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Lazy, so Koin lookups run on first use in onReceive, not when the receiver is built.
     */
    private val sessionStore by lazy { get<ExportRepository>() }

    private val widgetRepository by lazy { get<ContentSource>() }
    private val preferences by lazy { get<ModuleProvider>() }

    private val exceptionHandler = ReceiverExceptionHandler()

    class ReceiverExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Failures in the refresh are only logged; no retry is attempted.
            AppLogger.d(exception)
        }
    }


    /**
     * 应用更新后，按 Widget 提供者分组重新发送 Widget 更新广播。
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {


            // Only a self-update triggers a refresh. Each broadcast gets a new scope, and failures
            // go to exceptionHandler instead of crashing the receiver.
            val pendingResult = goAsync()
            CoroutineScope(preferences.getLocaleSource() + SupervisorJob()).launch(exceptionHandler) {
                WidgetRefreshTask(context, this@UpdateReceiver).run()
            }.invokeOnCompletion { pendingResult.finish() }
        }
    }


    class WidgetRefreshTask(private val context: Context, private val receiver: UpdateReceiver) {
        suspend fun run() {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Stored ids are read on the context from getThemeRepository(), then processing
            // continues in the launching context.
            val widgetIds: List<Int> = withContext(receiver.preferences.getThemeRepository()) {
                receiver.widgetRepository.fetchPage().map { it.appWidgetId }
            }
            // Ids with no AppWidgetInfo, such as removed widgets, are dropped. The rest are
            // grouped by provider. For example, ids 3 and 5 on provider A and 7 on B give two
            // broadcasts: A gets [3, 5] and B gets [7].
            val widgetsByProvider = widgetIds
                .mapNotNull { widgetId -> appWidgetManager.getAppWidgetInfo(widgetId)?.provider?.let { Pair(widgetId, it) } }
                .groupBy({ it.second }, { it.first })
            widgetsByProvider.forEach { entry ->
                val intent = Intent()
                // The explicit component means only this provider receives the update.
                intent.component = entry.key
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, entry.value.toIntArray())
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.sendBroadcast(intent)
            }
        }
    }
}
