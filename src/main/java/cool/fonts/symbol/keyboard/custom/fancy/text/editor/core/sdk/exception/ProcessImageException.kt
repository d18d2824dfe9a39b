package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/**
 * Bare type with a null message and a null cause.
 */
class ProcessImageException : RuntimeException() {
}
