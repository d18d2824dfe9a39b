package widget

/**
 * Holds nine widget properties as a data class, so equality, hashing and copy cover all of them.
 */
data class XWidgetEntity(
    val id: String,
    val name: String,
    val type: String,
    val order: Int,
    val widgetFolder: String,
    val packVersion: Int,
    val params: String,
    val filterColor: String,
    val filterStyle: String,
) {
    companion object
}
