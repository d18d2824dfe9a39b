/*
 * Declares a suspending bitmap load by URL with an optional signature.
 */
package app.config

import android.graphics.Bitmap

interface RemoteBitmapProvider {
    suspend fun loadImageBytes(
        url: String,
        signature: String?,
    ): Bitmap?
}
