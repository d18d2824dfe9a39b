package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

import timber.log.Timber

/** The value of [block]; on a failure it is logged with [message] and [default] is returned. */
fun <T> tryOrDefault(message: String, default: T, block: () -> T): T = try {
    block()
} catch (e: Exception) {
    Timber.e(e, message)
    default
}
