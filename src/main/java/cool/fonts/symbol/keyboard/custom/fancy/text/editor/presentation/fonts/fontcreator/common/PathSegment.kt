package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.common

import android.graphics.Path
import androidx.core.graphics.PathParser

/**
 * One command of an SVG path: its letter ([type]) and its numbers ([params]).
 */
class PathSegment(val type: Char, val params: FloatArray) {

    companion object {
        /**
         * Adds the commands to [path]; androidx's SVG path parser draws them (lines, curves, arcs,
         * relative and absolute forms).
         */
        fun nodesToPath(segments: Array<PathSegment>, path: Path) {
            val pathData = segments.joinToString(" ") { segment ->
                segment.type + segment.params.joinToString(" ")
            }
            path.addPath(PathParser.createPathFromPathData(pathData))
        }
    }
}
