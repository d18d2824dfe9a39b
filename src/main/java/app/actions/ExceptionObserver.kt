/*
 * Contract for a throwable collector that can supply a coroutine exception handler.
 * createExceptionHandler builds one with a new NoOpAction.
 */
package app.actions

import kotlinx.coroutines.CoroutineExceptionHandler

interface ExceptionObserver : FlowCollector<Throwable> {

    fun getExceptionHandler(doOnError: NoOpAction): ExceptionHandlerImpl

    companion object {
        fun ExceptionObserver.createExceptionHandler(): CoroutineExceptionHandler = getExceptionHandler(
            doOnError = NoOpAction()
        )
    }

}
