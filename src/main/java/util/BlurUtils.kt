package util

import android.content.Context
import android.graphics.Bitmap
import blur.BlurOptions

/** Blurs a whole bitmap at its own size, with the blur settings the keyboard's bottom bar uses. */
object BlurUtils {

    fun blur(context: Context, bitmap: Bitmap): Bitmap? =
        blur.BlurUtils.blurBitmap(context, bitmap, BlurOptions().apply {
            width = bitmap.width
            height = bitmap.height
            scale = 2
            radius = 10
        })
}
