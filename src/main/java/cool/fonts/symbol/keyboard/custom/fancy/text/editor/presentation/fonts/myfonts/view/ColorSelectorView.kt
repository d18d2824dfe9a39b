/*
 * Builds a horizontally scrolling row of color swatch radio buttons. The init block inflates the
 * layout and hands the group's check changes to ColorCheckedChangeListener. It then gives each
 * MaterialRadioButton a StateListDrawable background, made from two ColorSwatchDrawable instances
 * of the same color. ColorSwatchDrawable rebuilds its circle paths whenever its bounds change and
 * strokes or fills them in draw. Callers set a callback through setColorListener or the
 * colorListener field, and both write the same property.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.radiobutton.MaterialRadioButton
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ViewFontColorSelectorBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.model.FontColor

class ColorSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : HorizontalScrollView(context, attrs) {

    @JvmField
    var colorListener: ((FontColor) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_font_color_selector, this)
        val binding = ViewFontColorSelectorBinding.bind(this)

        binding.colorGroup.setOnCheckedChangeListener(ColorCheckedChangeListener(this))

        // forEachIndexed counts every child, not just the radio buttons, so i is the child's
        // position in the group; for example, the child at position 1 takes FontColor entry 0.
        binding.colorGroup.children.forEachIndexed { i, view ->
            if (view is MaterialRadioButton) {
                // Colors are offset by one child in the group
                val color = FontColor.values()[i - 1]
                // The color resource id is resolved once to an ARGB int, which both swatch
                // drawables share.
                val compatColor = ContextCompat.getColor(context, color.color)
                val checkedDrawable = ColorSwatchDrawable(context, compatColor, true)
                val normalDrawable = ColorSwatchDrawable(context, compatColor, false)
                // StateListDrawable picks the first state set that matches, in the order added, so
                // the checked entry must come first; a checked button is also enabled and would
                // otherwise match state_enabled and never show the border ring.
                val drawable = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
                    addState(intArrayOf(android.R.attr.state_enabled), normalDrawable)
                }
                view.background = drawable
            }
        }
    }

    fun setColorListener(callback: (FontColor) -> Unit) {
        colorListener = callback
    }

    /**
     * Draws one swatch as concentric circles: an outer black ring only when checked, a filled disc
     * in the swatch color, and a faint stroke on the disc's edge.
     */
    class ColorSwatchDrawable : Drawable {

        private val checked: Boolean

        private val borderPath = Path()
        private val fillPath = Path()
        private val highlightPath = Path()
        private val borderPaint: Paint
        private val fillPaint: Paint
        private val highlightPaint: Paint

        constructor(
            context: Context,
            color: Int,
            checked: Boolean
        ) : super() {
            this.checked = checked
            // Stroke widths are scaled by density, so on a density of 3 the border stroke is 6px
            // and the highlight stroke 3.9px.
            val density = context.resources.displayMetrics.density

            borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                setColor(Color.BLACK)
                style = Paint.Style.STROKE
                strokeWidth = 2f * density
            }

            fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                setColor(color)
                style = Paint.Style.FILL
            }

            highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                setColor(Color.BLACK)
                style = Paint.Style.STROKE
                strokeWidth = 1.3f * density
                // An alpha of 50 out of 255 leaves the highlight stroke at about a fifth of full
                // opacity.
                alpha = 50
            }
        }

        /**
         * The paths stay empty until onBoundsChange has run, and the drawing order puts the fill
         * over the ring's inner side and the highlight on top.
         */
        override fun draw(canvas: Canvas) {
            canvas.drawPath(borderPath, borderPaint)
            canvas.drawPath(fillPath, fillPaint)
            canvas.drawPath(highlightPath, highlightPaint)
        }

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            // Radii come from the height alone; with a height of 90 the border radius is 90/2 - 2
            // = 43 and the fill and highlight radius is 90/2.7 ≈ 33.3, all centred in the bounds.
            val rect = RectF(bounds)
            // Each path is reset first so that a second bounds change does not add circles on top
            // of those from earlier bounds.
            borderPath.reset()
            fillPath.reset()
            highlightPath.reset()
            if (checked) {
                // Draw border
                borderPath.moveTo(rect.centerX(), rect.centerY())
                borderPath.addCircle(
                    rect.centerX(),
                    rect.centerY(),
                    rect.height() / 2 - 2f,
                    Path.Direction.CCW
                )
            }
            // Fill
            borderPath.moveTo(rect.centerX(), rect.centerY())
            fillPath.addCircle(
                rect.centerX(),
                rect.centerY(),
                rect.height() / 2.7f,
                Path.Direction.CCW
            )
            // Inner border
            highlightPath.moveTo(rect.centerX(), rect.centerY())
            // The highlight uses the same radius as the fill, so its translucent stroke outlines
            // the disc's edge.
            highlightPath.addCircle(
                rect.centerX(),
                rect.centerY(),
                rect.height() / 2.7f,
                Path.Direction.CCW
            )
        }

        override fun setAlpha(alpha: Int) {
            borderPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            borderPaint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            // Reported as translucent because the area outside the circles is left transparent.
            return PixelFormat.TRANSLUCENT
        }
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
