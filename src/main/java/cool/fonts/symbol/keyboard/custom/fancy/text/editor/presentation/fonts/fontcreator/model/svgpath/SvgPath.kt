package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath

import android.graphics.Paint

/** One drawn stroke: its colour ([fill]), pen and the commands it was drawn with. */
data class SvgPath(
    val id: String,
    val fill: Int,
    val strokeWidth: Float,
    val strokeLineCap: Paint.Cap,
    val strokeLineJoin: Paint.Join,
    val segments: ArrayList<SvgSegment>,
)
