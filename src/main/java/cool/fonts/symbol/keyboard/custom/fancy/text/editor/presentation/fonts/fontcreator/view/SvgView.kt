/*
 * Turns an SVG path-data string into a native Path and draws it as a round-capped black stroke,
 * scaled in proportion to the view's width. setPath splits the string at command letters, trims
 * each piece and parses its numbers into a PathSegment. It then hands the list to
 * PathSegment.nodesToPath and stores the result with its bounds before invalidating. onDraw shifts
 * the path so that the top-left corner of its bounds sits at the origin, then scales it by the
 * measured width over a reference dimension. Until setPath has run, bounds is null and nothing is
 * drawn.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.common.PathSegment

class SvgView : View {

    companion object

    /**
     * Width, read from a dimension resource, at which the path is drawn at scale 1.
     */
    private val referenceSize: Float

    private val path = Path()

    private var bounds: RectF? = null

    private var bitmapCanvas: Canvas? = null

    private var paint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // Only the path is transformed in onDraw, not the canvas, so this width stays 10 px
        // whatever the scale.
        strokeWidth = 10F
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        referenceSize = context.applicationContext.resources.getDimension(R.dimen.size_240)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val resized = Path().also { it.addPath(path) }
        val boundsVal = bounds ?: return
        // E.g. width 480 and reference 240 give 2, so a point (110, 60) with bounds left 10, top
        // 20 lands at (200, 80).
        val scaleFactor = measuredWidth / referenceSize
        val matrix = Matrix().apply {
            setScale(scaleFactor, scaleFactor)
            // preTranslate applies the offset before the scale, so x becomes (x - left) ×
            // factor.
            preTranslate(-boundsVal.left, -boundsVal.top)
        }

        canvas.save()
        resized.transform(matrix)
        canvas.drawPath(resized, paint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // If either dimension is zero there is no bitmap canvas; setPath only clears it when one
        // exists.
        bitmapCanvas = if (w > 0 && h > 0) Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)) else null
    }

    fun setPath(svgPath: String) {
        // reset
        this.path.reset()
        // Calling setPath again replaces the previous path rather than adding to it.
        this.bitmapCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        var start = 0
        var end = 1
        val pathNative = Path()
        val segments = arrayListOf<PathSegment>()

        while (end < svgPath.length) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            while (end < svgPath.length) {
                val c = svgPath[end]
                // Each product is zero or negative only when c lies between the two letters
                // inclusive, so this tests for an upper- or lower-case ASCII letter.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0)
                    && c != 'E' && c != 'e'
                ) break
                end++
            }
            var str = svgPath.substring(start, end)
            var startIndex = 0
            var endIndex = str.length - 1
            var isSpace = false
            // Trims characters at or below space from both ends by hand: the first phase moves
            // startIndex forward, the second moves endIndex back, e.g. "  L5 5 " becomes "L5 5".
            while (startIndex <= endIndex) {
                val isSpaceCharT = str[if (isSpace) endIndex else startIndex] <= ' '
                if (!isSpace) {
                    if (!isSpaceCharT) {
                        // first non-space character found
                        isSpace = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (isSpaceCharT) {
                        endIndex--
                    } else {
                        // last non-space character found
                        break
                    }
                }
            }
            str = str.subSequence(startIndex, endIndex + 1).toString()
            if (str.isNotEmpty()) {
                val fValues = if (str[0] == 'z' || str[0] == 'Z')
                    FloatArray(0)
                else try {
                    // Each number takes at least one character, so the string length bounds the
                    // count; the array is cut down to count afterwards.
                    val firstResult = FloatArray(str.length)
                    var count = 0
                    // Index 0 is the command letter, so numbers start at 1.
                    var startPosition = 1
                    val len = str.length
                    var endPosition: Int
                    var isDecimal = false
                    while (startPosition < len) {
                        // A number ends at a space, a comma, a minus not after an exponent letter,
                        // or a second dot; e.g. "l-5.5.5-2e-3" yields -5.5, 0.5 and -0.002.
                        var endWithNegOrDot = false
                        var foundSeparator = false
                        var isExponential = false
                        endPosition = startPosition
                        while (endPosition < str.length) {
                            val currentChar = str[endPosition]
                            if (currentChar == ' ' || currentChar == ',') {
                                foundSeparator = true
                                isExponential = false
                            } else if (currentChar == '-') {
                                // a minus not following an exponent starts a new number
                                if (endPosition != startPosition && !isExponential) {
                                    endWithNegOrDot = true
                                    foundSeparator = true
                                }
                                isExponential = false
                            } else if (currentChar == '.') {
                                if (!isDecimal) {
                                    isDecimal = true
                                } else {
                                    // a second dot starts a new number
                                    endWithNegOrDot = true
                                    foundSeparator = true
                                }
                                isExponential = false
                            } else {
                                isExponential = currentChar == 'E' || currentChar == 'e'
                            }
                            if (foundSeparator) break

                            ++endPosition
                        }
                        // Two separators in a row leave an empty span, which is skipped instead of
                        // parsed.
                        if (startPosition < endPosition) {
                            firstResult[count++] =
                                str.substring(startPosition, endPosition).toFloat()
                        }
                        // A space or comma is consumed, but a minus or dot belongs to the next
                        // number, so the position stays on it.
                        if (!endWithNegOrDot) {
                            ++endPosition
                        }

                        isDecimal = false
                        startPosition = endPosition
                    }
                    require(count >= 0)
                    if (firstResult.size < 0) throw ArrayIndexOutOfBoundsException()

                    val newFirstResult = FloatArray(count)
                    firstResult.copyInto(newFirstResult, endIndex = 0 + firstResult.size.coerceAtMost(count))
                    newFirstResult
                } catch (e: NumberFormatException) {
                    // A malformed number is rethrown with the text of the segment that held it.
                    throw RuntimeException("error in parsing \"$str\"", e)
                }

                segments.add(element = PathSegment(type = str.first(), params = fValues))
            }
            start = end
            end++
        }

        // The loop exits before handling a command letter that is the last character, such as the
        // Z in "M0 0Z", so it is added here with no parameters.
        if (end - start == 1 && start < svgPath.length) segments += PathSegment(
            type = svgPath[start], params = floatArrayOf()
        )

        try {
            // An empty string yields no segments, so nodesToPath is skipped and the path stays
            // empty.
            segments.toTypedArray().takeIf { it.isNotEmpty() }
                ?.let { PathSegment.nodesToPath(it, pathNative) }
        } catch (e: RuntimeException) {
            throw RuntimeException("Error in parsing $svgPath", e)
        }

        this.path.addPath(pathNative)
        this.bounds = RectF().also { pathNative.computeBounds(it, false) }

        invalidate()
    }

}
