/*
 * Holds an integer id with xwidgetId and size strings, compared by value.
 */
package widget

data class XAppWidgetEntity(
    val id: Int,
    val xwidgetId: String,
    val size: String
) {
    companion object
}
