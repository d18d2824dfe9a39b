/*
 * Read side of exception reporting, exposing a flow of throwables.
 */
package app.actions

internal interface ExceptionSource : ObservableSource<Throwable>
