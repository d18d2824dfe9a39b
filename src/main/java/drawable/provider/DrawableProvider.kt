/*
 * Turns a path string into a Drawable on the IO dispatcher. The source is picked by the first
 * PathScheme entry, in declaration order, whose prefix matches case-insensitively: an APK asset, a
 * local file, or an HTTPS download through Glide. Each branch wraps a blocking call in
 * suspendCoroutine and resumes either with the drawable or with an exception that reaches the
 * caller. Unrecognized paths end in DrawableProviderException.
 */
package drawable.provider

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.AppFileProviderException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.DrawableProviderException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.RemoteFileProviderException
import java.io.BufferedInputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DrawableProvider internal constructor(
  private val context: Context,
  private val path: String
) {
  suspend fun provide(): Drawable {
    return withContext(Dispatchers.IO) {
      return@withContext when (PathScheme.entries.find { path.startsWith(it.value, true) } ?: throw DrawableProviderException()) {
        PathScheme.ASSET -> suspendCoroutine {
          // Example: "/android_asset/icons/a.png" gives location "icons/a.png" and name "a.png". A
          // location with no slash is used whole as the name.
          val location = path.substringAfter(PathScheme.ASSET.value, path)
          val drawableName = location.substringAfter("/", location)
          try {
            context.assets.open(location).use { stream ->
              val drawable = Drawable.createFromStream(BufferedInputStream(stream), drawableName)
              if (drawable == null) {
                it.resumeWithException(NullPointerException())
              } else {
                it.resume(drawable)
              }
            }
          } catch (e: IOException) {
            it.resumeWithException(e)
          }
        }

        PathScheme.FILE, PathScheme.FILE2 -> suspendCoroutine {
          val drawable = Drawable.createFromPath(if (path.startsWith(PathScheme.FILE.value, true)) path.substring(PathScheme.FILE.value.length) else path)
          if (drawable == null) {
            it.resumeWithException(AppFileProviderException(null))
          } else {
            it.resume(drawable)
          }
        }

        PathScheme.REMOTE -> suspendCoroutine {
          val futureTarget = Glide.with(context).`as`(Drawable::class.java).load(path).submit()
          try {
            // get() blocks this IO thread until Glide finishes. The finally block clears the
            // target on both success and failure.
            it.resume(futureTarget.get())
          } catch (e: Exception) {
            it.resumeWithException(RemoteFileProviderException(path = path, e = e))
          } finally {
            Glide.with(context).clear(futureTarget)
          }
        }

        PathScheme.NOT_EXIST -> throw DrawableProviderException()
      }
    }
  }

  enum class PathScheme(val value: String) {
    ASSET("/android_asset/"),
    FILE("file://"),
    FILE2("/data/"),
    REMOTE("https://"),
    NOT_EXIST("");

    companion object
  }
}
