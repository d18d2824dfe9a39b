package safety

import logging.AppLogger

/** Runs block; an exception it throws is logged with message instead of propagating. */
inline fun tryOrLog(message: String, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        AppLogger.e(e, message)
    }
}
