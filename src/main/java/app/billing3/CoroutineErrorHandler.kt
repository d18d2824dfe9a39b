/*
 * Logs any exception that reaches this coroutine context element at debug level through Timber.
 */
package app.billing3

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class CoroutineErrorHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Only logs; nothing is rethrown or reported elsewhere.
        Timber.d(exception)
    }
}
