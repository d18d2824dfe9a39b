/*
 * Suspending calls that load config, fetch widget previews, data and lists, and apply a pending
 * pin.
 */
package app.widget.data

import app.serializers.AppWidget

interface WidgetRemoteSource {

    suspend fun loadConfig(): Int

    suspend fun fetchWidgetPreview(query: String): List<AppWidget>

    suspend fun fetchWidgetData(id: Int, xwidgetId: String, size: String)

    suspend fun fetchWidgetList(list: List<Int>): List<AppWidget>

    suspend fun applyPendingPin(id: Int)
}
