/*
 * Coroutine exception handler that passes each uncaught exception to an ExceptionsObserver's
 * shared exception flow.
 */
package app.actions

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ExceptionHandlerImpl internal constructor(
    doOnError: NoOpAction,
    private val observer: ExceptionsObserver
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // handleException cannot suspend, so the emit is launched in the observer's scope. With no
        // replay, only collectors active at that moment receive the exception.
        observer.scope.launch {
            observer.exceptionChannel.emit(exception)
        }
    }
}
