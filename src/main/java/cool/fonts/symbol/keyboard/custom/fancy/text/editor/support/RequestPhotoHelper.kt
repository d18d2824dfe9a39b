package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.CaptureRequest
import common.uriForPath
import java.io.File

/**
 * Where the camera app writes a photo taken for a screen: a file in the app's cache, handed out
 * through the app's file provider. The request is made on first use and kept, so the screen reads
 * the same uri back when the camera answers.
 */
class RequestPhotoHelper(private val context: Context) {

    val captureRequest: CaptureRequest by lazy {
        val dir = File(context.cacheDir, "camera").apply { mkdirs() }
        val file = File(dir, "photo_${System.currentTimeMillis()}.jpg")
        CaptureRequest(uriForPath(context, file.path))
    }
}
