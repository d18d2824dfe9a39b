/*
 * Refreshes widgets: each bound item in widgetItems gets its own coroutine calling
 * provider.updateAppWidget, then every id in widgetIds and pinnedIds gets a dummy layout whose
 * root click opens the app. update() returns without waiting for those coroutines, so the
 * placeholder updates may run before the item updates finish.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.widgets.data.XAppWidgetBinder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import ui.focus.updateWidgetSafely

class AppWidgetsUpdater(
    private val scope: CoroutineScope,
    private val widgetItems: XAppWidgetBinder.Resolved,
    private val widgetIds: List<Int>,
    private val pinnedIds: Set<Int>,
    private val provider: XAppWidgetProvider,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
) {
    /**
     * Built once per updater from provider.widgetErrorHandler and passed as the coroutine context
     * of each launch in update().
     */
    private val log = provider.widgetErrorHandler.createExceptionHandler()

    fun update() {
        widgetItems.appWidgets.forEach { appWidget ->
            scope.launch(log) { provider.updateAppWidget(appWidget, context, appWidgetManager) }
        }

        // Placeholder views for widget ids that have no bound item
        (widgetIds + pinnedIds).forEach { id ->
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_dummy)
            remoteViews.setOnClickPendingIntent(
                R.id.fl_root,
                provider.createOpenAppIntent(context, id, provider.getWidgetSize().name)
            )

            AppLogger.d("[Widgets] try update dummy widget $id")
            // Adding a Set to a List gives a List, so an id that appears in both widgetIds and
            // pinnedIds is pushed twice.
            appWidgetManager.updateWidgetSafely(id, remoteViews, null, 0)
        }
    }
}
