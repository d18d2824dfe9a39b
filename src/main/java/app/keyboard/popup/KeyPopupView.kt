/*
 * Draws the key preview bubble: a view that stays GONE until showAt places it with FrameLayout
 * margins above the pressed key and makes it visible. PopupController writes the mutable
 * properties (size, offsets, label, flags) before each showAt call, and onDraw reads them to place
 * the label and the optional more-icon. The theme flow feeds ThemeUpdater, which tints the shared
 * default background, the icon and the text paint. showAt then picks either that default
 * background or a drawable loaded from a path, and sets the label colour again.
 */
package app.keyboard.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

import app.keyboard.presentation.KeyLayoutBase
import app.ui.permission.dpToPxFloat
import app.util.observe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent

class KeyPopupView(context: Context) : View(context), KoinComponent {
    /**
     * Default rounded background, tinted by ThemeUpdater and used whenever the key has no custom
     * background.
     */
    val backgroundDrawable = PaintDrawable().apply {
        setCornerRadius(dpToPxFloat(6f))
    }
    /**
     * Holds the last custom background that loaded; it is kept across calls, so an empty path or a
     * failed load reuses the previous one.
     */
    var currentBackground: Drawable = backgroundDrawable
    /**
     * Resolved through Koin on first use, which already happens in init when the theme flow is
     * observed.
     */
    private val themeManager: ThemeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ThemeManagerProvider(this))

    /**
     * Mutable popup state, written by PopupController before showAt and read on every draw;
     * innerLabelFactor sets the band of the height used to place the label and the icon.
     */
    data class Properties(
        var width: Int,
        var height: Int,
        var xOffset: Int,
        var yOffset: Int,
        val innerLabelFactor: Float = 0.4f,
        var label: String,
        var labelTextSize: Float,
        var hasExtendedPopups: Boolean,
        var hasCustomBackground: Boolean,
        var needsLayout: Boolean = true,
        var needsMeasure: Boolean = true,
    )

    val textPaint = Paint().apply {
        alpha = 0xFF
        // Transparent until a theme is emitted or showAt assigns a colour.
        color = Color.TRANSPARENT
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
        textSize = this@KeyPopupView.resources.getDimension(R.dimen.key_textSize)
        typeface = Typeface.DEFAULT
    }

    /**
     * Mutated so that tinting this copy leaves other users of the same resource untouched; it is
     * drawn only when the key has extended popups.
     */
    val iconDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_more_horiz)?.mutate()

    val properties: Properties = run {
        val width = this.resources.getDimension(R.dimen.key_width).toInt()
        val height = this.resources.getDimension(R.dimen.key_view_height).toInt()
        val labelTextSize = this.resources.getDimension(R.dimen.key_popup_textSize)
        Properties(
            width = width,
            height = height,
            xOffset = 0,
            yOffset = 0,
            label = "",
            labelTextSize = labelTextSize,
            hasExtendedPopups = false,
            hasCustomBackground = false,
        )
    }

    init {
        layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        visibility = View.GONE
        themeManager.themeFlow.observe(this, ThemeUpdater(this))
    }

    companion object {
        /**
         * Returns the key's bottom-left corner in window coordinates: keyboard view at (0, 500)
         * and key bounds left 40, top 10, height 50 give (40, 560).
         */
        fun getAnchorPosition(
            keyboardView: ViewGroup,
            key: KeyLayoutBase,
        ): Pair<Int, Int> {
            val position = IntArray(2)
            keyboardView.getLocationInWindow(position)

            // Get the key's position and size
            val keyX = position[0] + key.visibleBounds.left
            val keyY = position[1] + key.visibleBounds.top + key.visibleBounds.height()

            // Return x and y
            return keyX to keyY
        }
    }

    fun showAt(
        keyboardView: View,
        anchor: KeyLayoutBase,
    ) {
        val properties = properties

        val hasCustomBackground = properties.hasCustomBackground

        if (hasCustomBackground) {
            // The anchor's fontFamily string is treated as a file path for the background image;
            // an empty one skips loading.
            val path = anchor.fontFamily.orEmpty()
            val drawable = if (path.isEmpty()) null else Drawable.createFromPath(path)
            if (drawable != null) {
                currentBackground = drawable
            }

            this.background = currentBackground

            val (keyX, keyY) = getAnchorPosition(keyboardView as ViewGroup, anchor)

            // Scale a bitmap background to the popup height, keeping its aspect ratio
            var popupWidth = properties.width
            var popupHeight = properties.height
            (currentBackground as? BitmapDrawable)?.let { bitmapDrawable ->
                val bitmap = bitmapDrawable.bitmap
                // A 200x100 bitmap with height 150 gives scale 1.5 and a 300x150 popup.
                val scale = properties.height.div(bitmap.height.toFloat())
                popupWidth = (bitmap.width * scale).roundToInt()
                popupHeight = (bitmap.height * scale).roundToInt()
            }
            // Centres the popup on the key: key width 80 and popup width 300 give -110.
            val popupXOffset = (anchor.visibleBounds.width() - popupWidth) / 2

            val layoutParams = FrameLayout.LayoutParams(popupWidth, popupHeight).apply {
                setMargins(
                    keyX + popupXOffset,
                    keyY + properties.yOffset,
                    0,
                    0
                )
            }

            this.layoutParams = layoutParams

            textPaint.apply {
                textSize = properties.labelTextSize
                // A non-null maxWidth on the anchor is used directly as the label colour;
                // otherwise the colour is white in dark theme and black in light.
                color = anchor.maxWidth ?: if (themeManager.isDarkTheme()) {
                    Color.WHITE
                } else {
                    Color.BLACK
                }
            }

            if (visibility == VISIBLE) {
                requestLayout()
                invalidate()
            }
        } else {
            this.background = backgroundDrawable

            val (keyX, keyY) = getAnchorPosition(keyboardView as ViewGroup, anchor)

            // Uses the offsets prepared by PopupController; yOffset is the negative height, so the
            // popup ends at the key's bottom edge.
            val layoutParams = FrameLayout.LayoutParams(properties.width, properties.height).apply {
                setMargins(
                    keyX + properties.xOffset,
                    keyY + properties.yOffset,
                    0,
                    0
                )
            }

            this.layoutParams = layoutParams

            textPaint.apply {
                textSize = properties.labelTextSize
                color = if (themeManager.isDarkTheme()) {
                    Color.WHITE
                } else {
                    Color.BLACK
                }
            }

            if (visibility == VISIBLE) {
                requestLayout()
                invalidate()
            }
        }

        visibility = View.VISIBLE
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val properties = properties
        val label = properties.label
        if (label.isNotEmpty()) {
            // The baseline is half the innerLabelFactor band plus half the text height: measured
            // height 200, textSize 60 and descent 15 give 40 + 22.5 = 62.5. The x value is the
            // centre because the paint uses Align.CENTER.
            canvas.drawText(
                label,
                measuredWidth / 2.0f,
                ((measuredHeight * properties.innerLabelFactor / 2.0f) + (textPaint.textSize - textPaint.descent()) / 2),
                textPaint,
            )
        }

        val drawable = this.iconDrawable
        if (drawable != null && properties.hasExtendedPopups) {
            // The icon square is a quarter of the band and sits just below it. Height 200 gives
            // top 80 and size 20, so in left-to-right layouts at width 100 the bounds are (75, 80,
            // 95, 100). RTL mirrors it near the left edge.
            val width = measuredHeight * properties.innerLabelFactor
            val size = width * 0.25f

            if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                drawable.bounds = Rect(
                    (getMeasuredWidth() * 0.1f).toInt(),
                    width.toInt(),
                    (getMeasuredWidth() * 0.1f + size).toInt(),
                    (width + size).toInt(),
                )
            } else {
                drawable.bounds =
                    Rect(
                        (getMeasuredWidth() * 0.95f - size).toInt(),
                        width.toInt(),
                        (getMeasuredWidth() * 0.95f).toInt(),
                        (width + size).toInt(),
                    )
            }

            drawable.draw(canvas)
        }
    }
}
