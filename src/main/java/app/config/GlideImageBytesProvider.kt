/*
 * Loads a bitmap through Glide and hands it to a suspending caller, wrapping any load failure in
 * RemoteFileProviderException together with the URL.
 */
package app.config

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.RemoteFileProviderException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GlideImageBytesProvider(private val context: Context) : RemoteBitmapProvider {
    override suspend fun loadImageBytes(
        url: String,
        signature: String?,
    ): Bitmap? = suspendCoroutine { cont ->

        var request = Glide.with(context)
            .asBitmap()
            .load(url)

        // A non-null signature becomes part of Glide's cache key, so a changed signature bypasses
        // the cached copy of the same URL.
        if (signature != null) {
            request = request.signature(ObjectKey(signature))
        }

        val target = request.submit()
        val future = target

        try {
            // Blocks the current thread until Glide finishes; the continuation resumes before the
            // finally block clears the target.
            val bitmap = future.get()
            cont.resume(bitmap)
        } catch (e: Exception) {
            cont.resumeWithException(
                RemoteFileProviderException(url, e)
            )
        } finally {
            Glide.with(context).clear(future)
        }
    }
}
