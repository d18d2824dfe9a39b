/*
 * Passes each uncaught coroutine exception to AppLogger under the TextInputManager tag and does
 * not rethrow it. The context key comes from the constructor.
 */
package app.keyboard.text

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.AppLogger

class TextInputExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val logger = AppLogger
        logger.tag("TextInputManager")
        logger.d(exception)
    }
}
