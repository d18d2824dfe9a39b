/*
 * Unchecked error with a fixed message; no cause can be passed in.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class LocalImageDataProviderException : RuntimeException("LocalImageDataProvider wrong path")
