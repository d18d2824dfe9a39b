/*
 * Unchecked error with no message and no cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class SaveImageException : RuntimeException() {
}
