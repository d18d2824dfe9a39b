/*
 * Coroutine exception handler that sends each exception it receives to AppLogger. The caller
 * supplies its context key instead of the handler's usual key.
 */
package app.keyboard.compose

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger

class LoggingExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) =
        AppLogger.logThrowable(exception)
}
