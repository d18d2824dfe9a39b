package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

import timber.log.Timber

/** Runs [block]; a failure is logged with [message] and not thrown. */
inline fun tryOrLog(message: String, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Timber.e(e, message)
    }
}
