package app.theme

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Exception handler for the theme coroutines.
 */
internal class ThemeExceptionHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    
    /**
     * Handles uncaught exceptions in theme coroutines.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Nothing is rethrown; with this handler in the context, uncaught theme exceptions end
        // here.
        timber.log.Timber.d(exception)
    }
}
