package common

import logging.AppLogger

/**
 * Runs [block]; an exception it throws is logged after [message] and goes no further.
 */
inline fun safeRun(message: String, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        AppLogger.e(e, message)
    }
}
