/*
 * Implements UriHandler by passing each URI and its original file name straight to
 * FontFileResolver.resolveFontFile.
 */
package app.clipboard.resolver

import android.net.Uri
import app.loader.FontFileResolver
import app.state.UriHandler

class ClipboardUriResolver(
    private val clipboardRepository: FontFileResolver,
) : UriHandler {

    override suspend fun handleUri(uri: Uri, originalFileName: String) =
        clipboardRepository.resolveFontFile(uri, originalFileName)
}
