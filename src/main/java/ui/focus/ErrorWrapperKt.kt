package ui.focus

import java.util.concurrent.CancellationException
import logging.AppLogger

/**
 * The cause is wrapped in an Exception carrying tag before logging. Any Exception but a
 * CancellationException yields onError, while Errors and cancellation still propagate.
 */
suspend inline fun <reified T> wrapAsyncError(
    tag: String,
    onError: T,
    crossinline block: suspend () -> T
): T = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    val ce = Exception(tag, e)
    AppLogger.d(ce)
    ce.printStackTrace()
    onError
}

/**
 * CancellationException is caught first and rethrown, so it is never logged.
 */
suspend inline fun wrapAsyncError(tag: String, crossinline block: suspend () -> Unit) =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val ce = Exception(tag, e)
        AppLogger.d(ce)
        e.printStackTrace()
    }

inline fun <reified T> wrapSyncError(tag: String, onError: T, block: () -> T): T = try {
    block()
} catch (e: Exception) {
    val ce = Exception(tag, e)
    AppLogger.d(ce)
    ce.printStackTrace()
    onError
}

inline fun <reified T> wrapSyncErrorOrNull(tag: String, block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    val ce = Exception(tag, e)
    AppLogger.d(ce)
    ce.printStackTrace()
    null
}
