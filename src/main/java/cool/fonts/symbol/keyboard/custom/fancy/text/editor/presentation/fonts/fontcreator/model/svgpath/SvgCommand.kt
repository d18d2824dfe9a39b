package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.svgpath

/** The SVG path commands a drawn stroke is recorded with: move to its start, then curve points. */
enum class SvgCommand {
    /** moveto: the stroke's first point. */
    M,

    /** quadratic curve: one control point of the smoothed stroke. */
    Q,
}
