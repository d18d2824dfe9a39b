package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation

/** Loads pictures (a file path, an address or a resource) into image views with Glide. */
object BitmapUtils {

    fun loadImage(view: ImageView, model: Any?) {
        Glide.with(view).load(model).into(view)
    }

    /** As loadImage, with [transformation] applied to the decoded bitmap. */
    fun loadTransformedImage(view: ImageView, model: Any?, transformation: Transformation<Bitmap>) {
        Glide.with(view).load(model).transform(transformation).into(view)
    }
}

/** The power-of-two sample size that decodes a [width] x [height] picture to about [maxSize] on its longer side. */
fun sampleSizeFor(width: Int, height: Int, maxSize: Int): Int {
    var sample = 1
    while (maxOf(width, height) / (sample * 2) >= maxSize) sample *= 2
    return sample
}
