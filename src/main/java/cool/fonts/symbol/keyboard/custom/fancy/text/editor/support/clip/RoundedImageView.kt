/*
 * Shows an image with rounded corners by compositing. onDraw opens an offscreen layer over the
 * clip bounds, paints an opaque white rounded rectangle, and draws the image over it, then the
 * layer is merged back using MULTIPLY. setImageFromUrl fetches images through Glide at the view's
 * current size and hands them to RoundedImageTarget.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.clip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class RoundedImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    private val multiplyPaint = Paint()
    private val circlePaint = Paint()
    private val clipBoundsRect = Rect()
    private val layerRect = RectF()

    private val target = RoundedImageTarget(this)

    init {
        val pnt = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.color = Color.argb(255, 255, 255, 255)
        // pnt is used only as the hardware layer's paint, which composites that layer with
        // SRC_ATOP.
        pnt.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        multiplyPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        setLayerType(LAYER_TYPE_HARDWARE, pnt)
    }

    /**
     * width and height are read when this is called, so the requested size is whatever the view
     * measures at that moment.
     */
    fun setImageFromUrl(url: String) {
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.b)
            .override(width, height)
            .y(true)
            .e()
            .L(target)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.getClipBounds(clipBoundsRect)
        layerRect.set(clipBoundsRect)
        canvas.saveLayer(layerRect, multiplyPaint)
        // Clears the new layer to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0)
        // The 20 px corner radius is fixed here and is not taken from an attribute.
        canvas.drawRoundRect(layerRect, 20f, 20f, circlePaint)
        super.onDraw(canvas)
        canvas.restore()
    }
}
