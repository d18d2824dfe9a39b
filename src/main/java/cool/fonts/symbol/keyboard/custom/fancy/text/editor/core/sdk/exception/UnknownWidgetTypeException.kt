/*
 * Unchecked error with a fixed message; no cause is attached.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class UnknownWidgetTypeException : RuntimeException("Unknown widget type")
