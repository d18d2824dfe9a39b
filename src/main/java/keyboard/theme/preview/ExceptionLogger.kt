/*
 * Handles uncaught coroutine exceptions by logging them through AppLogger.d. Callers supply the
 * context key rather than it being fixed here.
 */
package keyboard.theme.preview

import logging.AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.d(exception)
    }
}
