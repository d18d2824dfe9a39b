/*
 * Unchecked wrapper; Java takes its message from the wrapped throwable's toString.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class AssetProviderException(throwable: Throwable): RuntimeException(throwable) {
}
