/*
 * Holds a WorkManager log tag built with the library's prefix, and a zero constant.
 */
package app.work

import androidx.work.Logger

internal object WorkTags {
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
    const val NONE = 0
}
