/*
 * Unchecked error whose message embeds the path, e.g. "a/b" gives "RemoteFileProvider wrong
 * path=a/b".
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class RemoteFileProviderException(path: String, e: Exception?) : RuntimeException("RemoteFileProvider wrong path=$path", e) {
}
