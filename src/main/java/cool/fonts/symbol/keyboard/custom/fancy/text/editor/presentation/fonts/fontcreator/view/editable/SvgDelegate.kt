package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.view.editable

import android.graphics.Paint
import android.graphics.Path
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgCommand
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgPath
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath.SvgSegment
import java.util.UUID

/**
 * EditableView's strokes: [undoItems] are the strokes shown, [redoItems] the redo snapshot.
 * A stroke is a move (M) to its first point and then the control points (Q) of EditableView's
 * smoothing, which [paths] turns back into the same curves the view drew live.
 */
class SvgDelegate {
    val undoItems = ArrayList<SvgPath>()
    val redoItems = ArrayList<SvgPath>()

    /** Adds a control point to the stroke being drawn (the last one). */
    fun addPoint(x: Float, y: Float) {
        undoItems.lastOrNull()?.segments?.add(
            SvgSegment(id = UUID.randomUUID().toString(), cmd = SvgCommand.Q, points = listOf(x, y))
        )
    }

    /** Each shown stroke as a path with the paint it was drawn with. */
    fun paths(): List<Pair<Path, Paint>> = undoItems.map { svgPath -> toPath(svgPath) to toPaint(svgPath) }

    /**
     * Curves to the midpoint between control points, and a line to the last one: the way
     * EditableView draws a stroke while the finger moves.
     */
    private fun toPath(svgPath: SvgPath): Path {
        val path = Path()
        val controls = ArrayList<List<Float>>()
        svgPath.segments.forEach { segment ->
            when (segment.cmd) {
                SvgCommand.M -> path.moveTo(segment.points[0], segment.points[1])
                SvgCommand.Q -> controls.add(segment.points)
            }
        }
        for (i in 0 until controls.size - 1) {
            val (x, y) = controls[i]
            val (nextX, nextY) = controls[i + 1]
            path.quadTo(x, y, (x + nextX) / 2, (y + nextY) / 2)
        }
        controls.lastOrNull()?.let { (x, y) -> path.lineTo(x, y) }
        return path
    }

    private fun toPaint(svgPath: SvgPath): Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = svgPath.fill
        style = Paint.Style.STROKE
        strokeWidth = svgPath.strokeWidth
        strokeCap = svgPath.strokeLineCap
        strokeJoin = svgPath.strokeLineJoin
    }
}
