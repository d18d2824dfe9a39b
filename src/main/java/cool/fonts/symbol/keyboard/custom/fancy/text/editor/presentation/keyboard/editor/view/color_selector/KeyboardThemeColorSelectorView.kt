/*
 * Builds a horizontally scrolling strip of round color swatches with no scroll bars, one radio
 * button per ThemeColor entry, inside a single RadioGroup so at most one is checked. Each button
 * carries its ThemeColor as its tag and has a state-list background of two CircleSwatchDrawable
 * instances, ringed when checked and plain otherwise. Selection changes go to checkListener, which
 * is built with this view. setInitial picks a swatch by tag while that listener is detached. The
 * RadioGroup is the view's only child, and setInitial relies on this when it takes the first
 * child.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.color_selector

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
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import androidx.core.view.children
import colorpicker.ColorSelectionListener
import colorpicker.ThemeColor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import widget.ColorRadioButton

/**
 * Horizontal row of color swatches, one radio button per [ThemeColor].
 */
class KeyboardThemeColorSelectorView(
    context: Context,
    attrs: AttributeSet?,
) : HorizontalScrollView(context, attrs) {

    val checkListener: ColorSelectionListener
    @JvmField
    var colorListener: ((ThemeColor) -> Unit)? = null

    init {

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false


        this.checkListener = ColorSelectionListener(this)

        val radioGroup = RadioGroup(context)
        radioGroup.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, 0, 0)
        }
        radioGroup.gravity = Gravity.START
        radioGroup.orientation = LinearLayout.HORIZONTAL

        ThemeColor.entries.forEach {
            val color = it.hexValue.toColorInt()

            // Width and height both come from radius_30, so each swatch is square;
            // CircleSwatchDrawable sizes its circles from the height.
            val colorRadioButton = ColorRadioButton(context, null).apply {
                layoutParams = LinearLayout.LayoutParams(
                    resources.getDimension(R.dimen.radius_30).toInt(),
                    resources.getDimension(R.dimen.radius_30).toInt()
                ).apply {
                    setMargins(
                        resources.getDimension(R.dimen.margin_3).toInt(),
                        0,
                        resources.getDimension(R.dimen.margin_3).toInt(),
                        0
                    )
                }

                gravity = Gravity.CENTER
                buttonDrawable = null
                id = generateViewId()
                // setInitial matches against this enum entry to find the button for a color.
                tag = it

                // setting states
                val checked = CircleSwatchDrawable(getContext(), color, true)
                val enabled = CircleSwatchDrawable(getContext(), color, false)
                // A StateListDrawable uses the first listed state that matches, so checked comes
                // first; a button that is checked and also enabled shows the ringed swatch.
                background = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_checked), checked)
                    addState(intArrayOf(android.R.attr.state_enabled), enabled)
                }

            }
            radioGroup.addView(colorRadioButton)
        }

        radioGroup.setOnCheckedChangeListener(checkListener)
        super.addView(radioGroup)
    }

    /**
     * Set Initial Color of the swatch
     */
    fun setInitial(color: ThemeColor) {
        (children.first() as? RadioGroup)
            ?.apply {
                // With the listener removed, the programmatic check below does not reach
                // checkListener; if no button carries the tag, the current selection stays and the
                // listener is reattached anyway.
                setOnCheckedChangeListener(null)
                children.firstOrNull { view -> view.tag == color }
                    ?.let {
                        check(it.id)
                    }
                setOnCheckedChangeListener(checkListener)
            }
    }

    fun setColorListener(callback: (ThemeColor) -> Unit) {
        this.colorListener = callback
    }

    /**
     * Draws a filled color circle with a faint dark outline, plus an outer black ring when ringed
     * is true; every path is rebuilt from the bounds in onBoundsChange, so the paths stay empty
     * until bounds are set.
     */
    class CircleSwatchDrawable(context: Context, @ColorInt color: Int, private val ringed: Boolean) : Drawable() {

        private val strokePaint: Paint
        private val strokePath: Path
        private val fillPaint: Paint
        private val fillPath: Path
        private val shadowPaint: Paint
        private val shadowPath: Path

        init {

            // Stroke widths are given in dp and scaled here; for example, density 3 makes the ring
            // 6 px and the outline 3.9 px wide.
            val density = context.resources.displayMetrics.density

            strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = Color.BLACK
                style = Paint.Style.STROKE
                strokeWidth = 2f * density
            }
            strokePath = Path()

            fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = color
                style = Paint.Style.FILL
            }
            fillPath = Path()

            shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = Color.BLACK
                style = Paint.Style.STROKE
                strokeWidth = 1.3f * density
                alpha = 50
            }
            shadowPath = Path()
        }

        override fun draw(canvas: Canvas) {
            canvas.drawPath(strokePath, strokePaint)
            canvas.drawPath(fillPath, fillPaint)
            // The outline is drawn last so it sits on top of the fill's edge.
            canvas.drawPath(shadowPath, shadowPaint)
        }

        /**
         * Alpha and the color filter reach only the stroke paint; the fill and outline keep their
         * own.
         */
        override fun setAlpha(alpha: Int) {
            strokePaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            strokePaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            val rect = RectF(bounds)
            strokePath.reset()
            fillPath.reset()
            shadowPath.reset()


            if (ringed) {
                strokePath.moveTo(rect.centerX(), rect.centerY())
                // For bounds 60 px tall the ring radius is 60 / 2 - 2 = 28 px; the 2 px inset is
                // raw pixels and is not scaled by density.
                strokePath.addCircle(rect.centerX(), rect.centerY(), (rect.height() / 2) - 2f, Path.Direction.CCW)
            }

            strokePath.moveTo(rect.centerX(), rect.centerY())


            // fill
            fillPath.addCircle(rect.centerX(), rect.centerY(), (rect.height() / 2.7f), Path.Direction.CCW)

            // arc shadow
            shadowPath.moveTo(rect.centerX(), rect.centerY())
            // The outline uses the same radius as the fill, height / 2.7, about 22.2 px for 60 px,
            // so it traces the fill's edge.
            shadowPath.addCircle(rect.centerX(), rect.centerY(), (rect.height() / 2.7f), Path.Direction.CCW)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

    }

}
