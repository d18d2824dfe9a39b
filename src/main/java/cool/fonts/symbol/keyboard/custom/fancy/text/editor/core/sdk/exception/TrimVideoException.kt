package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/**
 * A video could not be trimmed; the message names it, when given.
 */
class TrimVideoException(message: String? = null) : RuntimeException(message)
