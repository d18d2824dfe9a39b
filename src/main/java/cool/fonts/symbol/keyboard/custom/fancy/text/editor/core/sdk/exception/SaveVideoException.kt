package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/**
 * Carries nothing beyond its type; message and cause stay null.
 */
class SaveVideoException : RuntimeException() {
}
