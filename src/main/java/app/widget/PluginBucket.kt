package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes the picture at [path] (an asset under /android_asset/, a file:// or a plain file path)
 * for the widget views of [provider] (RemoteViewsProvider.loadBitmap); null when it can't be read.
 */
class PluginBucket(
    private val path: String,
    private val context: Context,
    private val provider: RemoteViewsProvider,
) : () -> Bitmap? {
    override fun invoke(): Bitmap? =
        if (path.contains("/android_asset/")) {
            context.assets.open(path.substringAfter("/android_asset/")).use(BitmapFactory::decodeStream)
        } else {
            BitmapFactory.decodeFile(path.removePrefix("file://"))
        }
}
