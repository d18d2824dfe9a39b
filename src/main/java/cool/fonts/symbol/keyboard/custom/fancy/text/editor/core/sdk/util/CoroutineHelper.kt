package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

import kotlinx.coroutines.CancellationException
import logging.AppLogger
import ui.focus.wrapSyncError

/**
 * Runs a piece of work whose failure must not stop the caller: a failure (an Exception) is logged
 * with the given message and the caller goes on (with the default value where one is asked for).
 */
object CoroutineHelper {

    /** The result of [block], or [default] when it throws. */
    suspend fun <T> runCatchingOrDefault(messageError: String, default: T, block: suspend () -> T): T =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.d(Exception(messageError, e))
            default
        }

    /** Runs [action]; a failure is only logged. */
    fun runSafely(messageError: String, action: () -> Unit) {
        wrapSyncError(messageError, Unit) { action() }
    }

    /** Same as [runSafely], with the message first and the work as a trailing block. */
    fun logError(messageError: String, block: () -> Unit) = runSafely(messageError, block)
}
