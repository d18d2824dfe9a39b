/*
 * Unchecked error with no message and no cause attached.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class SpeedVideoException : RuntimeException() {
}
