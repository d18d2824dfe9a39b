package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/**
 * Bare type, with no message, no cause and no trim range.
 */
class TrimVideoException : RuntimeException() {
}
