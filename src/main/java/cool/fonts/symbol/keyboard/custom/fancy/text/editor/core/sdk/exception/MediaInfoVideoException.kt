package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/**
 * The media info of a video could not be read; the message says which, when given.
 */
class MediaInfoVideoException(message: String? = null) : RuntimeException(message)
