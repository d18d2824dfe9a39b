package app.widget.data

/**
 * Remote calls for widget config, previews, widget data and pending pins.
 */
interface WidgetRemoteSource {

    suspend fun loadConfig(): Any?

    suspend fun fetchWidgetPreview(data: String): Result<Any?>

    suspend fun fetchWidgetData(widgetId: Int, type: String, serialized: String): Any?

    suspend fun fetchWidgetList(data: List<Any?>): Result<Any?>

    suspend fun applyPendingPin(widgetId: Int): Any?
}
