/*
 * Links app widget ids to named widgets, using a pending pin kept per size to catch an id whose
 * pin callback never arrived. savePending records the name and the ids present when the pin was
 * requested, and resolve or bindPinned later bind and clear that pin. All three calls share one
 * Mutex, so they do not interleave within a binder.
 */
package app.widgets.data

import logging.AppLogger
import app.serializers.AppWidget
import app.widget.data.PendingPinStore
import app.widget.data.WidgetRemoteSource
import app.widget.data.XAppWidgetPendingPin
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import widget.WidgetSize

class XAppWidgetBinder(
    private val dbDataSource: WidgetRemoteSource,
    private val pendingPinDataSource: PendingPinStore,
) {
    private val mutex = Mutex()

    suspend fun resolve(
        appWidgetIds: List<Int>,
        widgetSize: WidgetSize,
    ): Resolved = mutex.withLock {
        val appWidgets = dbDataSource.fetchWidgetList(appWidgetIds)
        // With no pending pin for this size, the stored widgets are returned unchanged and nothing
        // is bound.
        val pendingPin = pendingPinDataSource.getPendingPin(widgetSize)
            ?: return@withLock Resolved(appWidgets, newlyBoundId = null)
        val existingIds = appWidgets.map { it.appWidgetId }.toSet()
        // The first id that is neither stored nor known when the pin was requested belongs to the pending pin.
        val newId = appWidgetIds.firstOrNull {
            // For example, ids [4, 7, 9] with 4 stored and {7} recorded at pin time give 9.
            it !in existingIds && it !in pendingPin.existingAppWidgetIds
        } ?: return@withLock Resolved(appWidgets, newlyBoundId = null)

        AppLogger.log("[Widgets] bind $newId to pending ${pendingPin.xwidgetId} without pin callback")
        // This passes the new id, pending name and size to the same call bindPinned makes for a
        // changed binding, then clears the pin. The returned list appends the binding itself
        // instead of re-reading the store.
        dbDataSource.fetchWidgetData(newId, pendingPin.xwidgetId, widgetSize.name)
        pendingPinDataSource.clearPendingPin(widgetSize)
        Resolved(
            appWidgets = appWidgets + AppWidget(
                appWidgetId = newId,
                widgetName = pendingPin.xwidgetId,
                size = widgetSize.name,
            ),
            newlyBoundId = newId,
        )
    }

    suspend fun bindPinned(
        appWidgetId: Int,
        widgetName: String,
        size: String,
    ) = mutex.withLock {
        val current = dbDataSource.fetchWidgetList(listOf(appWidgetId)).firstOrNull()
        if (current?.widgetName != widgetName) {
            dbDataSource.fetchWidgetData(appWidgetId, widgetName, size)
        }
        val widgetSize = WidgetSize.fromKey(size)
        val pendingPin = pendingPinDataSource.getPendingPin(widgetSize)
        // The pin is cleared only when it names this widget, so a pin for another widget of the
        // same size stays waiting.
        if (pendingPin?.xwidgetId == widgetName) {
            pendingPinDataSource.clearPendingPin(widgetSize)
        }
    }

    suspend fun savePending(
        widgetSize: WidgetSize,
        widgetName: String,
        existingAppWidgetIds: List<Int>,
    ) = mutex.withLock {
        pendingPinDataSource.savePendingPin(
            widgetSize,
            XAppWidgetPendingPin(
                xwidgetId = widgetName,
                existingAppWidgetIds = existingAppWidgetIds.toSet(),
            ),
        )
    }

    data class Resolved(
        val appWidgets: List<AppWidget>,
        val newlyBoundId: Int?,
    )
}
