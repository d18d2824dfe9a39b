/*
 * Coroutine exception handler for the text input manager. It logs any uncaught throwable, then
 * starts a fresh coroutine on the manager that waits for the current hint to be dismissed. It
 * registers under the CoroutineExceptionHandler key, so a context containing it routes failures
 * here.
 */
package app.keyboard.text

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.AppLogger

class ExceptionLoggingHandler(private val textInputManagerImpl: TextInputManagerImpl) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.tag("TextInputManager").e(exception)

        textInputManagerImpl.launch {
            ShowNextTutorialHintAction(textInputManagerImpl)()
        }
    }
}
