package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/**
 * A video could not be exported or saved; the message names it, when given.
 */
class SaveVideoException(message: String? = null) : RuntimeException(message)
