/*
 * Logs every exception that reaches this coroutine context element through AppLogger.e, under
 * whatever key the caller supplies.
 */
package app.gesture

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Обработчик исключений корутин, записывающий ошибку в лог. */
class GlideExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.e(exception)
    }
}
