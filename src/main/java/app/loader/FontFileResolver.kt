package app.loader

import android.net.Uri
import app.clipboard.result.ClipResult

/**
 * Puts a file behind a content uri on the clipboard.
 */
interface FontFileResolver {

    fun resolveFontFile(contentUri: Uri, fileName: String): ClipResult?
}
