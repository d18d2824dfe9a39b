/*
 * Helpers for producing, resizing and shipping bitmaps to views and home-screen widgets. Bitmaps
 * can be encoded to bytes, shrunk on older Android versions to a budget derived from the screen
 * size, given rounded corners, or rendered from a Drawable onto a padded square. Drawables can be
 * loaded through Glide synchronously. For widgets, an update that Android rejects with
 * IllegalArgumentException is retried with a halved bitmap placed into the same RemoteViews.
 */
package ui.focus

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import logging.AppLogger
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt

/**
 * Only the exact strings "webp" and "png" pick those formats; anything else, including null-like
 * or upper-case values, falls back to JPEG.
 */
fun Bitmap.compressToBytes(format: String): ByteArray {
    val out = ByteArrayOutputStream()
    val compressFormat = when {
        format == "webp" -> {
            // WEBP_LOSSLESS exists only from API 30 (R); older devices use the deprecated WEBP
            // constant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSLESS
            } else {
                @Suppress("DEPRECATION")
                Bitmap.CompressFormat.WEBP
            }
        }

        format == "png" -> Bitmap.CompressFormat.PNG

        else -> Bitmap.CompressFormat.JPEG
    }
    // Quality 100 is the maximum for the lossy JPEG and older WEBP encodings.
    compress(compressFormat, 100, out)
    return out.toByteArray()
}

/**
 * Returns the same instance when no scaling is needed, so callers must not assume they get a copy.
 */
fun Bitmap.scaleDownToMemoryLimit(context: Context): Bitmap {
    if (Build.VERSION.SDK_INT > 31) return this

    val metrics = context.resources.displayMetrics
    // The budget is a multiple of the screen's pixel count, compared against 4 bytes per bitmap
    // pixel below.
    val maxBytes = metrics.widthPixels * metrics.heightPixels * 6

    val bytes = width * height * 4
    if (bytes <= maxBytes) return this

    // Scaling both sides by the square root of the byte ratio scales the area by that ratio: a
    // 1080x2400 screen gives 15,552,000 bytes, a 4000x3000 bitmap uses 48,000,000, and the scale
    // is about 0.569, giving 2276x1707.
    val scale = sqrt(maxBytes.toDouble() / bytes)
    val newWidth = (width * scale).toInt().coerceAtLeast(1)
    val newHeight = (height * scale).toInt().coerceAtLeast(1)

    return this.scale(newWidth, newHeight)
}

fun <T : View> T.loadDrawable(
    path: String,
    width: Int?,
    height: Int?
): Result<Drawable> = runCatching {
    this@loadDrawable
        .let { view ->
            Glide.with(view.context.applicationContext)
                .`as`(Drawable::class.java)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        }
        .load(path)
        .apply {
            // The target size is overridden only when both dimensions are given; otherwise Glide
            // picks the size.
            if (width != null && height != null) {
                override(width, height)
            }
        }
        .submit()
        .get()
}

fun Bitmap.roundCorners(radiusPx: Float): Bitmap {
    // The output starts fully transparent, so pixels outside the rounded clip stay transparent.
    val output = createBitmap(this.width, this.height)
    val canvas = Canvas(output)

    val path = Path().apply {
        addRoundRect(
            RectF(0f, 0f, this@roundCorners.width.toFloat(), this@roundCorners.height.toFloat()),
            radiusPx,
            radiusPx,
            Path.Direction.CCW
        )
    }

    canvas.clipPath(path)
    canvas.drawBitmap(this, 0f, 0f, null)
    return output
}



fun Drawable.drawableToBitmap(context: Context): Bitmap {
    val density = context.resources.displayMetrics.density
    // At density 2.0 this is a 216 px square, inset by 36 px per side, so the drawable fills the
    // central 144 px.
    val sizePx = (108 * density).toInt() // total bitmap size
    val innerPaddingPx = (18 * density).toInt() // inner padding from total size

    val bitmap = createBitmap(sizePx, sizePx)
    val canvas = Canvas(bitmap)

    val drawLeft = innerPaddingPx
    val drawTop = innerPaddingPx
    val drawRight = sizePx - innerPaddingPx
    val drawBottom = sizePx - innerPaddingPx

    setBounds(drawLeft, drawTop, drawRight, drawBottom)

    draw(canvas)
    return bitmap
}



fun AppWidgetManager.updateWidgetSafely(
    appWidgetId: Int,
    remoteViews: RemoteViews,
    bitmap: Bitmap?,
    viewId: Int
) {
    var currentBitmap = bitmap
    var tries = 0
    val maxTries = 4

    // updateAppWidget is attempted at most maxTries times, halving the bitmap after each rejected
    // attempt.
    while (tries < maxTries) {
        try {
            updateAppWidget(appWidgetId, remoteViews)
            return
        } catch (e: IllegalArgumentException) {
            AppLogger.d(e)

            if (currentBitmap == null) return

            val scale = 0.5f
            val newWidth = (currentBitmap.width * scale).toInt()
            val newHeight = (currentBitmap.height * scale).toInt()

            // Halving stops once either side would fall below 16 px, leaving the widget
            // un-updated.
            if (newWidth < 16 || newHeight < 16) return

            currentBitmap = Bitmap.createScaledBitmap(currentBitmap, newWidth, newHeight, true)
            remoteViews.setImageViewBitmap(viewId, currentBitmap)
            tries++

        } catch (e: RuntimeException) {
            AppLogger.d(e)
            return
        }
    }
}
