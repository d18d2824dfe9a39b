/*
 * Stands in for the device's media store under Robolectric, and the picture tests rely on it. The
 * constructor registers two read sources for photo 7 with the shadow content resolver. It also
 * registers an output stream for each of image ids 1 to 4, then installs Provider under the media
 * store's authority. Provider numbers its inserts from 1, matching those pre-registered ids, so a
 * picture saved under a returned id lands in the matching entry of saved. An instance must be
 * created before the screen under test queries the store.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * The device's media store, which Robolectric lacks: lists one photo (id 7, folder Camera, among the files and
 * the images) read from [photo], and
 * keeps each picture saved into it (an insert, then its stream) in [saved].
 */
class DeviceMediaStore(photo: () -> InputStream) {
    /**
     * Entry i holds the bytes written to image id i + 1; these are filled only through the streams
     * registered in init.
     */
    val saved = mutableListOf<ByteArrayOutputStream>()

    init {
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // The supplier runs on every open, so each read gets a fresh stream from the photo lambda
        // rather than a spent one.
        resolver.registerInputStreamSupplier(PHOTO) { photo() }
        resolver.registerInputStreamSupplier(IMAGE) { photo() }
        // Four ids cover the first four inserts; a fifth insert's id has no registered stream
        // here.
        for (id in 1L..4L) {
            val out = ByteArrayOutputStream().also { saved += it }
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), out)
        }
        Robolectric.setupContentProvider(Provider::class.java, MediaStore.AUTHORITY)
    }

    class Provider : ContentProvider() {
        /**
         * Counts inserts per provider instance, so the first insert returns id 1, the second id 2.
         */
        private var inserted = 0L
        override fun onCreate() = true
        /**
         * Every query ignores its uri, projection and selection and returns the same single row
         * (id 7, bucket Camera).
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)).apply { addRow(arrayOf<Any>(7L, "Camera")) }
        override fun getType(uri: Uri) = "image/png"
        /**
         * The id is appended to the caller's uri, so only inserts into EXTERNAL_CONTENT_URI land
         * on the registered streams.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, ++inserted)
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * The same photo is reachable through the files table (PHOTO) and the images table
         * (IMAGE).
         */
        val PHOTO: Uri = Uri.parse("content://media/external/file/7")
        val IMAGE: Uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
    }
}
