package app.appwidget2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.loader.ContentSource
import app.widget.model.IconWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The icon widget's provider: on an update it loads the stored icon widgets of the ids
 * (AppWidgetIconResultReceiver stores them when one is pinned) and lets [updateWidgets] draw them;
 * a deleted widget's record goes too.
 */
abstract class AbsIconProvider : AppWidgetProvider(), KoinComponent {

    private val iconWidgets: ContentSource by inject()

    abstract suspend fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgets: List<IconWidget>,
    )

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppLogger.log("[Widgets] icon onUpdate appWidgetIds=${appWidgetIds.toList()}")
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            try {
                updateWidgets(context, appWidgetManager, iconWidgets.saveItems(appWidgetIds.toList()))
            } finally {
                pendingResult.finish()
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            try {
                appWidgetIds.forEach { iconWidgets.loadRecord(it) }
            } finally {
                pendingResult.finish()
            }
        }
    }
}
