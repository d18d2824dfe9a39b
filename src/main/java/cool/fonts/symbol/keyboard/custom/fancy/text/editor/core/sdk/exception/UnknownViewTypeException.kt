/*
 * Unchecked error with a fixed message and no cause.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class UnknownViewTypeException : RuntimeException("Unknown view type")
