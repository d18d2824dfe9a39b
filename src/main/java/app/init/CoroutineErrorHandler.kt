/*
 * Coroutine context element that sends every exception handed to it to AppLogger.report, under
 * whatever context key the caller passes in.
 */
package app.init

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger

public class CoroutineErrorHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    public override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.report(exception)
    }
}
