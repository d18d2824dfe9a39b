/*
 * Records the main looper's thread id, or -1 if that lookup throws.
 */
package app.compose.renderers

import android.os.Looper

val mainThreadId = try {
  Looper.getMainLooper().thread.id
} catch (e: Exception) {
  -1L
}
