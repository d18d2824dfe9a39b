/*
 * Image view that, once given a crop frame, changes its measured size with the same aspect ratio
 * to the smallest size that covers that frame.
 */
package crop

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

class CropImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : AppCompatImageView(context, attrs, defStyle) {

    private var cropFrame: RectF? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight = measuredHeight.toFloat()
        val measuredWidth = measuredWidth.toFloat()

        val frame = this.cropFrame
        // Scaling by the larger ratio makes both sides reach the frame: measured 1000x500 with a
        // 1080x875 frame gives ratios 1.08 and 1.75, so the result is 1750x875. With no frame the
        // scale stays 1.
        val scaledFrameWidth = if (frame == null) 1f else frame.width() / measuredWidth
        val scaledFrameHeight = if (frame == null) 1f else frame.height() / measuredHeight
        val scale = max(scaledFrameWidth, scaledFrameHeight)
        setMeasuredDimension((scale * measuredWidth).toInt(), (scale * measuredHeight).toInt())
    }

    fun setFrame(frame: RectF) {
        cropFrame = frame
    }
}
