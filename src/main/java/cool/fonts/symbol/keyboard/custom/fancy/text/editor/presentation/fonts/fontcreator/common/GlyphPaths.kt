/*
 * Converts recorded strokes to SVG path data and back, and draws a user font's glyphs as image
 * spans in text or side by side on a bitmap. toSvg writes each pair of neighbouring controls as a
 * Q to their midpoint plus a final L, and fromSvg keeps only each command's first two numbers,
 * which are those controls. render and bitmap scale all of a font's glyphs by one height, the
 * lowest bottom edge among them, so letters keep their relative size and vertical place.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.graphics.PathParser
import app.font.UserFont
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgCommand
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgPath
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgSegment
import java.util.UUID

/**
 * A drawn glyph's strokes as SVG path data and back. A stroke is recorded by EditableView as a move
 * and control points (SvgDelegate); its SVG form is the curve it draws: `M` the start, `Q` to the
 * midpoint between control points, `L` to the last one.
 */
object GlyphPaths {

    /** The pen EditableView draws with, given back to strokes read from a stored font. */
    const val STROKE_WIDTH = 17f

    /**
     * A stroke with no M yields an empty string. Start (0,0) with controls (10,0), (20,10),
     * (30,10) gives "M0 0 Q10 0 15 5 Q20 10 25 10 L30 10"; one control gives only an L.
     */
    fun toSvg(strokes: List<SvgPath>): String = strokes.joinToString(" ") { stroke ->
        val start = stroke.segments.firstOrNull { it.cmd == SvgCommand.M }?.points ?: return@joinToString ""
        val controls = stroke.segments.filter { it.cmd == SvgCommand.Q }.map { it.points }
        buildString {
            append("M${n(start[0])} ${n(start[1])}")
            for (i in 0 until controls.size - 1) {
                val (x, y) = controls[i]
                val (nextX, nextY) = controls[i + 1]
                append(" Q${n(x)} ${n(y)} ${n((x + nextX) / 2)} ${n((y + nextY) / 2)}")
            }
            controls.lastOrNull()?.let { (x, y) -> append(" L${n(x)} ${n(y)}") }
        }
    }.trim()

    /**
     * Each M starts a stroke in [color] with the fixed round pen; each Q or L adds its first point
     * as a Q control, so toSvg's example reads back as M(0,0), Q(10,0), Q(20,10), Q(30,10).
     */
    fun fromSvg(d: String, color: Int): List<SvgPath> {
        val strokes = ArrayList<SvgPath>()
        Regex("([MQL])([^MQL]*)").findAll(d).forEach { match ->
            val numbers = match.groupValues[2].trim().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }.map { it.toFloat() }
            if (numbers.size < 2) return@forEach
            val point = listOf(numbers[0], numbers[1])
            if (match.groupValues[1] == "M") {
                strokes.add(
                    SvgPath(UUID.randomUUID().toString(), color, STROKE_WIDTH, Paint.Cap.ROUND, Paint.Join.ROUND, arrayListOf())
                )
                strokes.last().segments.add(SvgSegment(UUID.randomUUID().toString(), SvgCommand.M, point))
            } else {
                // A Q or L before any M has no stroke to join and is dropped.
                strokes.lastOrNull()?.segments?.add(SvgSegment(UUID.randomUUID().toString(), SvgCommand.Q, point))
            }
        }
        return strokes
    }

    /** [text] with each letter [font] has drawn as its glyph, [sizePx] high; other letters stay text. */
    fun render(font: UserFont, text: CharSequence, sizePx: Int, color: Int): CharSequence {
        val builder = SpannableStringBuilder(text)
        // Font-wide height: the largest bottom edge of all glyphs, from y = 0; an empty font gives
        // 0, which GlyphDrawable raises to 1.
        val height = font.glyphs.values.maxOfOrNull { bounds(it).bottom } ?: 0f
        text.forEachIndexed { index, char ->
            val d = font.glyphs[char] ?: return@forEachIndexed
            val drawable = GlyphDrawable(d, height, color).apply {
                setBounds(0, 0, intrinsicWidthFor(sizePx), sizePx)
            }
            builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** [text] drawn in [font] on a bitmap, [sizePx] high a line; letters the font lacks are left out. */
    fun bitmap(font: UserFont, text: String, sizePx: Int, color: Int): Bitmap {
        val height = font.glyphs.values.maxOfOrNull { bounds(it).bottom } ?: 0f
        val glyphs = text.map { char -> font.glyphs[char]?.let { GlyphDrawable(it, height, color) } }
        // A missing letter draws nothing but leaves a sizePx / 3 gap: sizePx 160, a glyph 120 wide
        // and a missing letter give a 173 by 160 bitmap.
        val widths = glyphs.map { it?.intrinsicWidthFor(sizePx) ?: sizePx / 3 }
        // Keeps the width at least 1 for empty text, since a bitmap can't be 0 wide.
        val bitmap = Bitmap.createBitmap(maxOf(1, widths.sum()), sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        var x = 0
        glyphs.forEachIndexed { i, glyph ->
            glyph?.setBounds(x, 0, x + widths[i], sizePx)
            glyph?.draw(canvas)
            x += widths[i]
        }
        return bitmap
    }

    fun path(d: String): Path = if (d.isBlank()) Path() else PathParser.createPathFromPathData(d)

    private fun bounds(d: String) = RectF().also { path(d).computeBounds(it, true) }

    /**
     * Whole numbers lose their decimals, others keep one, always with a dot: 12.0 gives "12",
     * 12.34 gives "12.3".
     */
    private fun n(value: Float) = if (value == value.toInt().toFloat()) value.toInt().toString() else "%.1f".format(java.util.Locale.US, value)

    /** One glyph scaled so that the font's drawn height ([fontHeight], from the top) fills the bounds. */
    private class GlyphDrawable(d: String, fontHeight: Float, color: Int) : Drawable() {
        private val path = path(d)
        private val glyph = RectF().also { path.computeBounds(it, true) }
        private val fontHeight = fontHeight.coerceAtLeast(1f)
        private val paint = Paint().apply {
            isAntiAlias = true
            this.color = color
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        // Glyph width plus two pens of margin, scaled the way draw does: a 100-wide glyph in a
        // font 183 high at sizePx 40 gives 134 * 40 / 200 = 26 px.
        fun intrinsicWidthFor(sizePx: Int): Int =
            ((glyph.width() + STROKE_WIDTH * 2) * sizePx / (fontHeight + STROKE_WIDTH)).toInt().coerceAtLeast(1)

        // Scale is bounds height over font height plus one pen, e.g. 40 / 200 = 0.2 with a 3.4 px
        // pen; the glyph's left edge lands one scaled pen inside bounds, and y moves down half a
        // pen so strokes at y = 0 aren't clipped.
        override fun draw(canvas: Canvas) {
            val scale = bounds.height() / (fontHeight + STROKE_WIDTH)
            paint.strokeWidth = STROKE_WIDTH * scale
            canvas.save()
            canvas.translate(bounds.left + STROKE_WIDTH * scale, bounds.top.toFloat())
            canvas.scale(scale, scale)
            canvas.translate(-glyph.left, STROKE_WIDTH / 2)
            canvas.drawPath(path, paint)
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
