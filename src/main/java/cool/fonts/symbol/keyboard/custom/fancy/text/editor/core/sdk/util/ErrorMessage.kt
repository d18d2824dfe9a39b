package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

/** The value of [block]; a null value or a failure throws IllegalStateException with [message]. */
fun <T : Any> runWithErrorMessage(message: String, block: () -> T?): T {
    val value = try {
        block()
    } catch (e: Exception) {
        throw IllegalStateException(message, e)
    }
    return value ?: throw IllegalStateException(message)
}
