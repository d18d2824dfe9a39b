package crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ironsource.sdk.mediation.R

/**
 * Dims its whole area and clears a transparent, centred window the size of the crop frame, with a
 * 3x3 grid drawn over the window. Only the frame's size is used, not its position.
 */
class CropOverlayView(context: Context) : FrameLayout(context, null, 0) {

    private var cropFrame: RectF? = null
    private val dimPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black)
        // Half of 255 truncates to alpha 127.
        alpha = (255f * 0.5f).toInt()
    }

    private val clearPaint = Paint().apply {
        // CLEAR erases the destination pixels it covers to full transparency, which cuts the
        // window out of the dim layer.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val gridPaint: Paint? = Paint().apply {
        strokeWidth = 1.0F
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(
            context,
            cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.color.white50Opacity,
        )
    }

    init {
        // A FrameLayout skips onDraw by default, so drawing has to be switched back on.
        setWillNotDraw(false)
        // The hardware layer gives the view its own offscreen buffer, so CLEAR leaves transparent
        // pixels that show the image beneath instead of black.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun getFrame(): RectF? = cropFrame

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            dimPaint,
        )
        val frame = cropFrame
        if (frame != null) {
            val frameWidth = frame.width()
            val frameHeight = frame.height()
            // The window is centred on this view: a 1080x874.8 frame in a 1080x1920 view gives
            // left 0 and top 522.6.
            val left = (width - frameWidth) * 0.5f
            val top = (height - frameHeight) * 0.5f
            val right = (width + frameWidth) * 0.5f
            val bottom = (height + frameHeight) * 0.5f
            canvas.drawRect(
                left,
                top,
                right,
                bottom,
                clearPaint,
            )

            val gridPaint = gridPaint
            if (gridPaint != null) {
                // 3x3 grid: horizontal lines
                val yStep = frameHeight / 3
                // Lines are drawn at the top edge, at one and two thirds, and at the bottom edge.
                // A height of 874.8 gives yStep 291.6, so the lines fall at top, top+291.6,
                // top+583.2 and bottom.
                canvas.drawLine(left, top, right, top, gridPaint)
                canvas.drawLine(left, top + yStep, right, top + yStep, gridPaint)
                canvas.drawLine(
                    left,
                    top + 2 * yStep,
                    right,
                    top + 2 * yStep,
                    gridPaint,
                )
                canvas.drawLine(left, bottom, right, bottom, gridPaint)

                // 3x3 grid: vertical lines
                val xStep = frameWidth / 3
                canvas.drawLine(left, top, left, bottom, gridPaint)
                canvas.drawLine(left + xStep, top, left + xStep, bottom, gridPaint)
                canvas.drawLine(
                    left + 2 * xStep,
                    top,
                    left + 2 * xStep,
                    bottom,
                    gridPaint
                )
                canvas.drawLine(right, top, right, bottom, gridPaint)
            }
        }
    }

    /**
     * Stores the frame without invalidating the view; the next draw picks it up.
     */
    fun setFrame(frame: RectF) {
        cropFrame = frame
    }

    companion object
}
