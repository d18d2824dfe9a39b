/*
 * This receiver handles the result of a widget pin request. It reads the system app widget id and
 * the "xwidget_id" and "xwidget_size" extras, and drops the broadcast if any is missing. It then
 * reports the id to the pinned observer at once. In a coroutine it binds the id, syncs widgets
 * through AdConfig, and sends an update broadcast for just that id to its size's provider. The
 * class is open but onReceive is final, so subclasses cannot alter this flow.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.receiver

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.locale.ModuleProvider
import app.sdk.widget.OnWidgetPinnedObserver
import app.widgets.data.XAppWidgetBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import repository.AdConfig
import widget.WidgetSize

open class XAppWidgetPinnedResultReceiver : BroadcastReceiver(), KoinComponent {
    private val configLazy by lazy { get<ModuleProvider>() }
    private val pinStoreLazy by lazy { get<XAppWidgetBinder>() }
    private val widgetTrackerLazy by lazy { get<OnWidgetPinnedObserver>() }
    private val repositoryLazy by lazy { get<AdConfig>() }
    private val scope = CoroutineScope(configLazy.getThemeRepository() + SupervisorJob())

    final override fun onReceive(context: Context, intent: Intent) {
        // A default of 0, which matches AppWidgetManager.INVALID_APPWIDGET_ID, signals a missing
        // id to the check below.
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        val packageWidgetId = intent.getStringExtra("xwidget_id")
        val size = intent.getStringExtra("xwidget_size")
        AppLogger.d("[Global Fonts][Widgets] onReceive appWidgetId=$id, xwidgetId=$packageWidgetId")

        if (id == 0 || packageWidgetId.isNullOrEmpty() || size.isNullOrEmpty()) {
            AppLogger.e("[Global Fonts][Widgets] appwidget not pinned")
            return
        }

        // This runs before any async work, so observers get the id even if binding later fails.
        widgetTrackerLazy.emitPinnedId(id)

        val pendingResult = goAsync()

        scope.launch {
            try {
                // The steps run in sequence: bind, syncWidgets, syncWidget(id), then broadcast. A
                // throw in any step skips the remaining ones.
                pinStoreLazy.bindPinned(id, packageWidgetId, size)

                repositoryLazy.syncWidgets()

                repositoryLazy.syncWidget(id)

                val widgetSize = WidgetSize.fromName(size)

                val provider = Class.forName(widgetSize.providerClassName)
                val intent = Intent(context, provider).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    // A single-element array means only the newly pinned widget is asked to
                    // redraw.
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                context.sendBroadcast(intent)
            } finally {
                // The finally block releases the goAsync result on both success and failure.
                pendingResult.finish()
            }
        }
    }
}
