/*
 * Holds a widget's quote text and whether it has been shown.
 */
package app.widget4

data class AppWidgetQuoteEntity(
    val quote: String,
    val isShown : Boolean
) {
    companion object
}
