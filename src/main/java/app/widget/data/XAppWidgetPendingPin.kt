package app.widget.data

/**
 * A pending pin request for an XWidget and the app widget IDs that already existed.
 */
data class XAppWidgetPendingPin(
    val xwidgetId: String,
    val existingAppWidgetIds: Set<Int>,
)
