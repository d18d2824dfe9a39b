/*
 * Applies one typeface to the paint for both drawing and measuring, so measured width matches
 * drawn text. A null paint is skipped when drawing.
 */
package app.text.style

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    
    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.typeface = typeface
    }
    
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
