package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.clip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class ClipRadiusConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val clipPath = Path()
    private val clipBounds = RectF(0F, 0F, 0F, 0F)

    private val topLeftRadius: Float
    private val topRightRadius: Float
    private val bottomLeftRadius: Float
    private val bottomRightRadius: Float

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ClipRadiusConstraintLayout)
        // This is the shared radius, 0 when unset. Each corner attribute below falls back to it.
        val radius = array.getDimensionPixelSize(
            R.styleable.ClipRadiusConstraintLayout_clipLayoutRadius, 0
        )
        // Negative values are clamped to 0, so a corner is square at worst.
        topLeftRadius = maxOf(
            0f,
            array.getDimensionPixelSize(
                R.styleable.ClipRadiusConstraintLayout_clipLayoutTopLeftRadius, radius
            ).toFloat()
        )
        topRightRadius = maxOf(
            0f,
            array.getDimensionPixelSize(
                R.styleable.ClipRadiusConstraintLayout_clipLayoutTopRightRadius, radius
            ).toFloat()
        )
        bottomLeftRadius = maxOf(
            0f,
            array.getDimensionPixelSize(
                R.styleable.ClipRadiusConstraintLayout_clipLayoutBottomLeftRadius, radius
            ).toFloat()
        )
        bottomRightRadius = maxOf(
            0F,
            array.getDimensionPixelSize(
                R.styleable.ClipRadiusConstraintLayout_clipLayoutBottomRightRadius, radius
            ).toFloat()
        )
        array.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        clipBounds[0F, 0F, w.toFloat()] = h.toFloat()

        // Path.addRoundRect takes x/y pairs clockwise: top-left, top-right, bottom-right,
        // bottom-left. That is why bottom-right comes before bottom-left.
        val radii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )

        // Reset first, otherwise the shape for the previous size would stay in the path.
        clipPath.reset()
        clipPath.addRoundRect(clipBounds, radii, Path.Direction.CW)
        clipPath.close()


    }

    /**
     * Children are clipped here as well, since dispatchDraw() can run without draw(), for example
     * when the view has nothing of its own to draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Restoring to the saved count keeps the clip from leaking into later drawing on the same
        // canvas.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    /**
     * Covers the background and foreground, which dispatchDraw() does not draw.
     */
    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

}
