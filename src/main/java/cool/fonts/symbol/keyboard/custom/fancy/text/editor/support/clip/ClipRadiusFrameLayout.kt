/*
 * Clips this frame layout and everything drawn in it to a rounded rectangle whose corner radius
 * comes from a styled attribute. onSizeChanged rebuilds the shared clipPath to match the view's
 * current bounds. Both draw and dispatchDraw clip the canvas to that path inside a save/restore
 * pair, so the background and the children are cut to the same shape.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.clip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.ButtonStyleables

/**
 * Dynamically draws and clips every children on his canvas to
 * rounded rectangle with specific radius
 *
 */
class ClipRadiusFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val clipPath = Path()
    private val clipRect = RectF(0f, 0f, 0f, 0f)
    private var cornerRadius = 0f

    init {
        context.obtainStyledAttributes(attrs, ButtonStyleables.ClipRadiusFrameLayout).apply {
            // Index 0 of the styleable is read as a pixel size. When the attribute is absent the
            // radius stays 0, which gives square corners.
            this@ClipRadiusFrameLayout.cornerRadius =
                getDimensionPixelSize(0, 0).toFloat()
        }.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val ln = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        // Restoring to the saved count removes the clip, so the parent's later drawing is not cut
        // by this path.
        canvas.restoreToCount(ln)
    }

    override fun draw(canvas: Canvas) {
        val ln = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(ln)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())

        clipPath.reset()
        // A negative radius is clamped to 0, so the path is always a valid rectangle.
        val radius = cornerRadius.coerceAtLeast(0f)
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW)
        clipPath.close()
    }
}
