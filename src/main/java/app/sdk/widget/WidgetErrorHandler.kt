/*
 * Contract for running blocks under error handling and handling given throwables.
 */
package app.sdk.widget

interface WidgetErrorHandler {
    fun runSafely(block: () -> Unit)
    fun handleError(throwable: Throwable, block: () -> Unit)
}
