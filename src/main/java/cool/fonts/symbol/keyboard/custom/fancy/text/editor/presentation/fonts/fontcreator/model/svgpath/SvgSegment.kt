package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath

/** One command of a stroke with its coordinates (x, y). */
data class SvgSegment(
    val id: String,
    val cmd: SvgCommand,
    val points: List<Float>,
)
