/*
 * Unchecked error; it carries neither a message nor a cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class TooLongVideoException : RuntimeException() {
}
