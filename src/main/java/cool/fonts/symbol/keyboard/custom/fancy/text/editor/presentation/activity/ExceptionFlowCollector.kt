/*
 * Turns each value from a flow into an error event: it logs the value and hands a ShowError event
 * to the view model in the given scope.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

class ExceptionFlowCollector<T>(
    private val viewModel: MainActivityViewModel,
    private val scope: CoroutineScope
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Precondition: the flow must emit Throwables, since any other value makes this cast throw
        // and ends the collection.
        value as Throwable

        AppLogger.error("[ExceptionsFlow] $value")
        val event = MainActivityViewModel.Event.ShowError(value)
        viewModel.handleEvent(scope, event)
    }
}
