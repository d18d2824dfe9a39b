package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/**
 * The video stream of a video could not be read; the message says which, when given.
 */
class StreamInfoVideoException(message: String? = null) : RuntimeException(message)
