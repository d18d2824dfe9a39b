/*
 * Base class for the widget view builders: subclasses implement the two suspend build methods. The
 * shared helpers load typefaces and bitmaps, shrink bitmaps before handing them to RemoteViews,
 * and create text paints. loadBitmap switches to a dispatcher from dispatcherProvider, while the
 * other helpers run on the caller's thread.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.widget.RemoteViews
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.serializers.ClockLabels
import java.io.IOException
import kotlinx.coroutines.withContext
import ui.focus.scaleDownToMemoryLimit
import ui.focus.wrapSyncError
import ui.focus.wrapSyncErrorOrNull
import widget.WidgetSize

abstract class RemoteViewsProvider(
    val resourceProvider: ResourceProvider,
    val dispatcherProvider: ModuleProvider
) {
    /**
     * Exposed as a Lazy so callers can check isInitialized() without building a PaintsHolder;
     * paintsHolder creates it on first read.
     */
    val deferredValue = lazy { PaintsHolder() }
    val paintsHolder by deferredValue

    @Throws(IOException::class)
    abstract suspend fun buildWidgetViews(
        size: WidgetSize,
        labels: ClockLabels,
        widgetId: Int
    ): WidgetRemoteViews

    @Throws(IOException::class)
    abstract suspend fun buildWidgetViewsForItem(
        labels: ClockLabels,
        size: WidgetSize
    ): Bundle

    /**
     * The fallback sans-serif typeface is built on every call, because onError takes a value
     * rather than a lambda.
     */
    fun loadTypeface(fontPath: String): Typeface = wrapSyncError(
        tag = "[Widgets] cannot set typeface ($fontPath)",
        onError = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
    ) {
        TypefaceLoader(fontPath, this).invoke()
    }

    /**
     * Returns Bitmap?, so callers must handle a missing bitmap.
     */
    suspend fun loadBitmap(context: Context, path: String): Bitmap? = withContext(dispatcherProvider.getThemeRepository()) {
        wrapSyncErrorOrNull(
            "[Widgets] cannot get bitmap from $path",
            PluginBucket(path, context, this@RemoteViewsProvider)
        )
    }

    /**
     * Returns the scaled bitmap, which is the one the views actually hold.
     */
    fun applyBitmap(id: Int, bitmap: Bitmap, views: RemoteViews): Bitmap {
        val scaledBitmap = bitmap.scaleDownToMemoryLimit(resourceProvider.getApplicationContext())

        views.setImageViewBitmap(id, scaledBitmap)
        return scaledBitmap
    }

    companion object {
        fun createPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isSubpixelText = true
            style = Paint.Style.FILL
        }

        /**
         * Example: bounds of 4000x3000 with maxBytes 8,000,000 need 48,000,000 bytes at 1 and
         * 12,000,000 at 2, then 3,000,000 at 4, so 4 is returned. The result is always a power of
         * two.
         */
        fun calculateInSampleSize(
            options: BitmapFactory.Options,
            maxBytes: Int
        ): Int {
            var inSampleSize = 1
            val width = options.outWidth
            val height = options.outHeight

            // Doubles the sample size until the decoded 4-bytes-per-pixel bitmap fits into maxBytes
            while (width / inSampleSize * (height / inSampleSize) * 4 > maxBytes) {
                inSampleSize *= 2
            }

            return inSampleSize
        }
    }
}
