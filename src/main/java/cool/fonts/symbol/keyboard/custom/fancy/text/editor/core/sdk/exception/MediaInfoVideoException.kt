package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

/**
 * No message or cause; only the type tells which video step failed.
 */
class MediaInfoVideoException : RuntimeException() {
}
