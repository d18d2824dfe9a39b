/*
 * Draws widget elements onto a caller-supplied Android Canvas: whole bitmaps, rounded progress
 * bars and aligned text, each placed by a Frame whose x, y, width and height are multiplied by 1.5
 * before drawing. Each draw method builds its own anti-aliased Paint, so no paint state carries
 * from one call to the next. Methods return early without drawing when a style value they need is
 * null: the corner radius or fill color for bars, the font size for text. The instance keeps only
 * the resourceProvider and a BatteryManager taken from the application context when it is
 * constructed.
 */
package app.resources

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.BatteryManager
import app.locale.ResourceProvider
import app.serializers.HorizontalAlignment
import app.serializers.VerticalAlignment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.Frame
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.LineItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.TextStyle

class CanvasDrawer(
    internal val resourceProvider: ResourceProvider
) {
    companion object {
        /**
         * Held in the companion and mutable, so any change to this list is seen by every
         * CanvasDrawer.
         */
        val timeFormats: MutableList<String> = mutableListOf("hh:mm", "hh : mm", "hh", "a")
    }

    /**
     * Stretches the whole bitmap into the scaled frame rectangle, ignoring the bitmap's own aspect
     * ratio.
     */
    fun drawBitmap(canvas: Canvas, frame: Frame, bitmap: Bitmap) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val scaleFactor = 1.5f

        // Example: frame x=10, y=20, width 100, height 40 gives the destination rectangle (15, 30)
        // to (165, 90).
        val left = frame.x.toFloat() * scaleFactor
        val top = frame.y.toFloat() * scaleFactor
        val right = left + frame.width.toFloat() * scaleFactor
        val bottom = top + frame.height.toFloat() * scaleFactor

        // A null source rectangle tells Canvas to take the entire bitmap.
        val src: Rect? = null

        canvas.drawBitmap(bitmap, src, RectF(left, top, right, bottom), paint)
    }

    /**
     * Draws a horizontal bar: at exactly 100 percent a single rounded rectangle in the fill color,
     * otherwise an optional background track with a left-anchored fill whose width is the given
     * percentage of the scaled frame width.
     */
    fun drawLineItem(canvas: Canvas, frame: Frame, lineItem: LineItem, percentage: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // If the radius or the fill color is missing, nothing is drawn at all, not even the
        // background track.
        val radiusDp = lineItem.fillCornerRadius ?: return
        val radius = radiusDp.toFloat()

        val fillColor = lineItem.fillColor ?: return

        if (percentage == 100) {
            paint.color = Color.parseColor(fillColor)

            val left = frame.x.toFloat() * 1.5f
            val top = frame.y.toFloat() * 1.5f
            val right = left + frame.width.toFloat() * 1.5f
            val bottom = top + frame.height.toFloat() * 1.5f

            canvas.drawRoundRect(
                RectF(left, top, right, bottom),
                radius,
                radius,
                paint
            )
            return
        }

        // draw the background, then only fill the part according to the percentage
        val backgroundColor = lineItem.backgroundColor ?: lineItem.fillBorderColor

        val left = frame.x.toFloat() * 1.5f
        val top = frame.y.toFloat() * 1.5f
        val right = left + frame.width.toFloat() * 1.5f
        val bottom = top + frame.height.toFloat() * 1.5f

        if (backgroundColor != null) {
            paint.color = Color.parseColor(backgroundColor)

            canvas.drawRoundRect(
                RectF(left, top, right, bottom),
                radius,
                radius,
                paint
            )
        }

        paint.color = Color.parseColor(fillColor)

        // Percentage is not clamped. Example: x=10, width 100, percentage 40 gives left 15 and
        // newRight 15 + 150 * 0.4 = 75.
        val newRight = left + frame.width.toFloat() * 1.5f * 0.01f * percentage.toFloat()

        val rectF = RectF(left, top, newRight, bottom)

        val path = android.graphics.Path()
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded and the fill ends in a square edge inside the track.
        path.addRoundRect(
            rectF,
            floatArrayOf(
                radius, radius,
                0f, 0f,
                0f, 0f,
                radius, radius,
            ),
            android.graphics.Path.Direction.CW
        )
        canvas.drawPath(path, paint)
    }

    /**
     * Draws one line of text with the style's color, size and alignments. When isMaximized is set,
     * the font size is shrunk until the text fits the frame width.
     */
    fun drawText(canvas: Canvas, frame: Frame, textStyle: TextStyle, typeface: Typeface?, text: String, isMaximized: Boolean) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
        // happens before the font size check.
        paint.color = Color.parseColor(textStyle.color)
        paint.typeface = typeface

        val fontSize = textStyle.fontSize ?: return

        val scaleFactor = 1.5f

        val textSize = if (isMaximized) {
            val availableWidth = frame.width.toFloat()
            paint.textSize = fontSize.toFloat()
            // Shrinks by one pixel per step. The width it compares against is frame.width without
            // the 1.5 scale used for positioning.
            while (paint.measureText(text) > availableWidth) {
                paint.textSize -= 1 // Decrease the text size until it fits
            }
            paint.textSize // Use the adjusted text size
        } else {
            fontSize.toFloat()
        }
        paint.textSize = textSize

        // Only the exact value "lowercased" changes the text; any other value, including null,
        // draws the text as given.
        val localText = when (textStyle.lettercase) {
            "lowercased" -> text.lowercase()
            else -> text
        }

        // Measure the text bounds
        val bounds = Rect()
        paint.getTextBounds(localText, 0, text.length, bounds)

        // Calculate the height of the text
        val textHeight = bounds.height()

        // Matches the style string against enum names case-insensitively; an unknown or null value
        // falls back to CENTER.
        val horizontalAlignment = HorizontalAlignment.entries.firstOrNull {
            it.name.equals(textStyle.horizontalAlignment, ignoreCase = true)
        } ?: HorizontalAlignment.CENTER

        val textX = when (horizontalAlignment) {
            HorizontalAlignment.LEFT -> {
                // Draw text starting from the left side of the frame
                frame.x.toFloat() * scaleFactor
            }
            HorizontalAlignment.CENTER -> {
                // Center the text horizontally in the frame
                val frameWidth = frame.width.toFloat() * scaleFactor
                val textWidth = paint.measureText(localText)
                // Example: x=10, width 100, text 50 wide gives 15 + (150 - 50) / 2 = 65.
                frame.x.toFloat() * scaleFactor + (frameWidth - textWidth) / 2
            }
            HorizontalAlignment.RIGHT -> {
                // Draw text ending at the right side of the frame
                val frameWidth = frame.width.toFloat() * scaleFactor + frame.x.toFloat() * scaleFactor
                // Example: x=10, width 100, text 50 wide starts at 165 - 50 = 115, so the text
                // ends at the frame's scaled right edge.
                frameWidth - paint.measureText(localText) // Ensure the text ends at the right boundary
            }
        }

        // An unknown or null vertical alignment falls back to BOTTOM.
        val verticalAlignment = VerticalAlignment.entries.firstOrNull {
            it.name.equals(textStyle.verticalAlignment, ignoreCase = true)
        } ?: VerticalAlignment.BOTTOM

        // textY is the baseline passed to drawText. TOP puts it on the frame top and BOTTOM on the
        // frame bottom. For CENTER, y=0 and height 40 (60 scaled) with text 20 tall give a
        // baseline of 40.
        val textY = when (verticalAlignment) {
            VerticalAlignment.TOP -> {
                // Because this is the baseline, TOP-aligned glyphs extend upward from the frame's
                // top edge rather than hanging below it.
                frame.y.toFloat() * scaleFactor
            }
            VerticalAlignment.CENTER -> {
                val frameHeight = frame.height.toFloat() * scaleFactor
                frame.y.toFloat() * scaleFactor + (frameHeight - textHeight) * 0.5f + textHeight
            }
            VerticalAlignment.BOTTOM -> {
                // The baseline sits on the frame's bottom edge, so descenders reach below the
                // frame.
                val frameHeight = frame.y.toFloat() * scaleFactor + frame.height.toFloat() * scaleFactor
                frameHeight // Adjust to the bottom of the frame
            }
        }

        // Draw the text
        canvas.drawText(localText, textX, textY, paint)
    }

    /**
     * Uses the style's font size unchanged, with no shrink-to-fit step.
     */
    fun drawTextWithoutFit(canvas: Canvas, frame: Frame, textStyle: TextStyle, typeface: Typeface?, text: String) {
        drawText(canvas, frame, textStyle, typeface, text, false)
    }

    /**
     * Looked up once when the object is constructed; because this is an unchecked as cast, a null
     * service throws at construction time.
     */
    internal val batteryManager: BatteryManager =
        resourceProvider.getApplicationContext()
            .getSystemService(Context.BATTERY_SERVICE) as BatteryManager
}
