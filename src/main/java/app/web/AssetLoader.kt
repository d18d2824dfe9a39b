package app.web

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URLConnection

/**
 * Serves local files to a WebView under https://<domain><path>..., the way androidx.webkit's
 * WebViewAssetLoader does: each [Rule] maps a path prefix on a domain to a [Handler].
 */
class AssetLoader(private val rules: List<Rule>) {

    /** Opens the file at [path] (the part of the url after the rule's prefix), or gives null. */
    fun interface Handler {
        fun handle(path: String): WebResourceResponse?
    }

    class Rule(val domain: String, val path: String, val handler: Handler) {
        /** The part of [uri]'s path after this rule's prefix, or null when the rule does not match. */
        fun suffix(uri: Uri): String? {
            val uriPath = uri.path ?: return null
            if (uri.scheme != "https" || uri.authority != domain || !uriPath.startsWith(path)) return null
            return uriPath.removePrefix(path)
        }
    }

    /** Files packaged in the app's assets. */
    class Assets(private val context: Context) : Handler {
        override fun handle(path: String): WebResourceResponse? =
            runCatching { response(path, context.assets.open(path)) }.getOrNull()
    }

    /** Files under [directory] in the app's own storage; nothing outside it is served. */
    class Storage(@Suppress("UNUSED_PARAMETER") context: Context, private val directory: File) : Handler {
        override fun handle(path: String): WebResourceResponse? {
            val file = File(directory, path)
            if (!file.canonicalPath.startsWith(directory.canonicalPath + File.separator) || !file.isFile) return null
            return response(path, FileInputStream(file))
        }
    }

    /** The response of the first rule that matches [uri] and finds the file; null lets the WebView load it. */
    fun load(uri: Uri): WebResourceResponse? =
        rules.firstNotNullOfOrNull { rule -> rule.suffix(uri)?.let { rule.handler.handle(it) } }

    companion object {
        private fun response(path: String, stream: InputStream): WebResourceResponse =
            WebResourceResponse(URLConnection.guessContentTypeFromName(path) ?: "text/plain", null, stream)
    }
}
