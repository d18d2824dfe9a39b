/*
 * Installs as a coroutine context element under whatever key the caller passes, and logs every
 * uncaught coroutine exception through AppLogger.e.
 */
package app.billing5

import logging.AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExceptionLogger    (key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.e(exception)
    }

}
