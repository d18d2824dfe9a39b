/*
 * Reads the raw bytes of an image named by a path string, choosing the source by the path's
 * prefix: app assets, a local file, or an https download through Glide that is re-encoded to
 * bytes. All work runs on the IO dispatcher, and each source's failure is rethrown as its own
 * provider exception.
 */
package app.config

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.AppFileProviderException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.AssetProviderException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.LocalImageDataProviderException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.RemoteFileProviderException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.focus.compressToBytes
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ImageBytesProvider(
    private val context: Context,
    private val path: String,
) {

    enum class PathScheme(val value: String) {
        ASSET("/android_asset/"),
        FILE("file://"),
        FILE2("/data/"),
        REMOTE("https://"),
        NOT_EXIST("");

        companion object {
            fun getPathScheme(path: String): PathScheme? {
                return entries.firstOrNull {
                    path.startsWith(prefix = it.value, ignoreCase = true)
                }
            }
        }
    }

    suspend fun provide(): ByteArray = withContext(Dispatchers.IO) {
        when (PathScheme.getPathScheme(path)) {
            PathScheme.ASSET -> {
                // Drops the asset prefix, so /android_asset/fonts/a.png opens fonts/a.png.
                val assetPath = path.substringAfter(PathScheme.ASSET.value)

                try {
                    context.assets.open(assetPath).use { inputStream ->
                        BufferedInputStream(inputStream).readBytes()
                    }
                } catch (e: IOException) {
                    throw AssetProviderException(e)
                }
            }

            PathScheme.FILE, PathScheme.FILE2 -> {
                val file = File(
                    if (path.startsWith(PathScheme.FILE.value, ignoreCase = true)) {
                        path.substring(PathScheme.FILE.value.length)
                    } else {
                        path
                    }
                )
                try {
                    FileInputStream(file).use { inputStream ->
                        BufferedInputStream(inputStream).readBytes()
                    }
                } catch (e: IOException) {
                    throw AppFileProviderException(e)
                }
            }

            PathScheme.REMOTE -> {
                val target = Glide
                    .with(context)
                    .asBitmap()
                    .load(path)
                    .submit()
                try {
                    val bitmap = target.get()

                    // The extension is the text after the last dot of the last path segment, so
                    // b.jpg gives jpg; png is used only when there is no path segment.
                    val extension = Uri.parse(path)
                        .lastPathSegment
                        ?.substringAfterLast(".")
                        ?: "png"

                    bitmap.compressToBytes(extension)
                } catch (e: Exception) {
                    throw RemoteFileProviderException(path, e)
                } finally {
                    // Runs on both success and failure, so the Glide target is released once the
                    // bytes are produced or the error is wrapped.
                    Glide.with(context).clear(target)
                }
            }

            PathScheme.NOT_EXIST, null -> {
                throw LocalImageDataProviderException()
            }
        }
    }
}
