/*
 * Unchecked error with a fixed message; no cause can be attached here.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class FontSymbolException : RuntimeException("Wrong Symbol Exception") {
}
