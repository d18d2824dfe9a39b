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
import java.io.OutputStream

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
    fun saveToGallery(context: Context, bitmap: Bitmap, title: String): Uri =
        insert(context, "$title.png", "image/png", Environment.DIRECTORY_PICTURES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

    /** Copies the video [file] into the Movies collection; its content uri. */
    fun saveVideoToGallery(context: Context, file: File): Uri =
        insert(context, file.name, "video/mp4", Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.EXTERNAL_CONTENT_URI) { output ->
            file.inputStream().use { it.copyTo(output) }
            true
        }

    private fun insert(context: Context, name: String, mime: String, folder: String, collection: Uri, write: (OutputStream) -> Boolean): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values)
            ?: throw IOException("The gallery did not accept $name")
        resolver.openOutputStream(uri).use { output ->
            if (output == null || !write(output)) {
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
