package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import common.uriForPath
import java.io.File
import java.io.IOException

/**
 * The image saver the story maker, the story preview and the cartoon result hold and hand to the
 * story layout (StoryLayout.imageSaveProcessor): stores a picture in the shared Pictures
 * collection, or in the app's cache for sharing.
 */
class ImageSaveProcessor {

    /** Whether the app's storage has room for [bitmap] (its size in memory, a bound on its PNG). */
    fun hasRoomFor(context: Context, bitmap: Bitmap): Boolean =
        context.filesDir.usableSpace > bitmap.byteCount

    /** Stores [bitmap] as a PNG named [title] in the Pictures collection; its content uri. */
    fun saveToGallery(context: Context, bitmap: Bitmap, title: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$title.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("The gallery did not accept $title")
        resolver.openOutputStream(uri).use { output ->
            if (output == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                throw IOException("Cannot write $uri")
            }
        }
        return uri
    }

    /** Writes [bitmap] as a PNG named [title] into the app's cache; its file-provider uri, to share. */
    fun saveForShare(context: Context, bitmap: Bitmap, title: String): Uri {
        val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, "$title.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uriForPath(context, file.path)
    }
}
