package cartoon.standin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import java.io.ByteArrayOutputStream

/**
 * Stands in for the cartoon server, which can't be had here. It computes its answer from the photo
 * it gets: a copy in the style's colours (Emojify bright, Zombify pale green, Toonify and
 * ToonifyPlus more saturated), posterized to four tones a channel, as a PNG.
 */
class CartoonService {

    /** The cartoon of [photo] (JPEG or PNG bytes) in [style]; a photo that can't be read fails. */
    fun cartoonify(photo: ByteArray, style: String): ByteArray {
        val source = BitmapFactory.decodeByteArray(photo, 0, photo.size)
            ?: throw IllegalArgumentException("Not an image")
        val matrix = ColorMatrix().apply {
            when (style) {
                "Emojify" -> setSaturation(2f)
                "Zombify" -> set(floatArrayOf(
                    0.3f, 0.3f, 0.1f, 0f, 0f,
                    0.4f, 0.5f, 0.2f, 0f, 40f,
                    0.2f, 0.3f, 0.1f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f,
                ))
                "ToonifyPlus" -> setSaturation(1.8f)
                else -> setSaturation(1.4f)
            }
        }
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
        val pixels = IntArray(result.width * result.height)
        result.getPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        for (i in pixels.indices) {
            val p = pixels[i]
            pixels[i] = (p and 0xFF000000.toInt()) or (poster(p shr 16) shl 16) or (poster(p shr 8) shl 8) or poster(p)
        }
        result.setPixels(pixels, 0, result.width, 0, 0, result.width, result.height)
        return ByteArrayOutputStream().use {
            result.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
    }

    /** A channel (the low byte of [value]) rounded to one of four tones. */
    private fun poster(value: Int): Int = ((value and 0xFF) / 64) * 85
}
