/*
 * Turns a font path into a Typeface: asset paths load from the app's assets, an empty path gives
 * default sans-serif, and any other path loads from the file system.
 */
package app.widget

import android.graphics.Typeface

class TypefaceLoader(
    private val path: String,
    private val provider: RemoteViewsProvider
) : () -> Typeface {
    override fun invoke(): Typeface = with(path) {
        when {
            this.contains("/android_asset") -> {
                val normalizedPath = this.substringAfter("/android_asset/")
                Typeface.createFromAsset(
                    provider.resourceProvider.getApplicationContext().resources.assets,
                    normalizedPath
                )
            }

            this.isEmpty() -> Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
            else -> Typeface.createFromFile(path)
        }
    }
}
