/*
 * Puts a content URI on the system clipboard as a URI clip labelled with the file name. The
 * outcome is reported as a ClipResult rather than thrown.
 */
package app.clipboard.service

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import app.clipboard.result.ClipResult
import app.loader.FontFileResolver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ClipBoardException
import logging.AppLogger

/**
 * Copies a content URI to the system clipboard.
 */
class ClipboardCopier(
    private val context: Context,
) : FontFileResolver {

    override fun resolveFontFile(contentUri: Uri, fileName: String): ClipResult? {
        return try {
            val resolver = context.applicationContext.contentResolver
            // If the clipboard service is missing, a failure coded "3" is returned from inside the
            // try. Any exception while building or setting the clip is logged and becomes a
            // failure coded "1".
            val clipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                ?: return ClipResult.Failure(ClipBoardException(3.toString(), null))

            val clipData = ClipData.newUri(resolver, fileName, contentUri)
            clipboard.setPrimaryClip(clipData)
            ClipResult.Success
        } catch (e: Exception) {
            AppLogger.error(e.localizedMessage)
            ClipResult.Failure(ClipBoardException(1.toString(), e))
        }
    }
}
