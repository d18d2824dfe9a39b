/*
 * Unchecked error with no message and no cause of its own.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class CartoonException : RuntimeException() {
}
