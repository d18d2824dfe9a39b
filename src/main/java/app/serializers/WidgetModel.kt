package app.serializers

/**
 * A stored X widget as the analytics events name it: its type, the colour and style it is
 * filtered by, and the id it was looked up under (name).
 */
data class WidgetModel(
    val type: String,
    val filterColor: String,
    val filterStyle: String,
    val name: String,
)
